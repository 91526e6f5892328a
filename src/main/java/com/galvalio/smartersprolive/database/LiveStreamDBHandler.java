/*
 * SQLite store behind the app's playlist, favourites, watch history, parental locks and programme
 * guide. It is one database file at version 1, and every table in it carries a user_id column. A
 * few private helpers hold the shared rules: user() asks Common for the current user on each call,
 * insertAll stamps that id on every row and writes a batch in one transaction, and the cursor
 * readers map rows to models by column name. Import refreshes a section by emptying it with a
 * makeEmpty… method and then calling the matching add… method. A few methods filter by a userID
 * argument instead of Common's current user.
 */
package com.galvalio.smartersprolive.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvalio.smartersprolive.callback.GetEpisdoeDetailsCallback;
import com.galvalio.smartersprolive.callback.GetSeriesStreamCallback;
import com.galvalio.smartersprolive.callback.GetSeriesStreamCategoriesCallback;
import com.galvalio.smartersprolive.callback.LiveStreamCategoriesCallback;
import com.galvalio.smartersprolive.callback.LiveStreamsCallback;
import com.galvalio.smartersprolive.callback.VodCategoriesCallback;
import com.galvalio.smartersprolive.callback.VodStreamsCallback;
import com.galvalio.smartersprolive.model.ContinueWatchingMoviesSeriesClass;
import com.galvalio.smartersprolive.model.EPGSourcesModel;
import com.galvalio.smartersprolive.model.FavouriteDBModel;
import com.galvalio.smartersprolive.model.ImportStatusModel;
import com.galvalio.smartersprolive.model.LiveStreamCategoryIdDBModel;
import com.galvalio.smartersprolive.model.LiveStreamsDBModel;
import com.galvalio.smartersprolive.model.PasswordDBModel;
import com.galvalio.smartersprolive.model.PasswordStatusDBModel;
import com.galvalio.smartersprolive.model.RecentMoviesInfoModel;
import com.galvalio.smartersprolive.model.SeriesDBModel;
import com.galvalio.smartersprolive.pojo.XMLTVProgrammePojo;
import com.galvalio.smartersprolive.utils.Common;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The imported playlist and what the user keeps of it (favourites, watch history, EPG sources, import
 * status). Every row belongs to the logged-in user (Common.getUserID), so saved users don't mix.
 */
public class LiveStreamDBHandler extends SQLiteOpenHelper {
    /**
     * The file lives in the app's databases directory; a different name would open a new, empty
     * database beside the old file.
     */
    private static final String DATABASE_NAME = "iptv_live_streams.db";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file to choose between
     * onCreate, onUpgrade and doing nothing.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * The three category tables share this column list, so they stay identical; the category()
     * builder and the categories() reader rely on that.
     */
    private static final String CATEGORY_COLUMNS = " (id INTEGER PRIMARY KEY AUTOINCREMENT, category_id TEXT, category_name TEXT, parent_id TEXT, user_id INTEGER)";
    /**
     * Kept so that each query can look up the logged-in user, which means a switch of user takes
     * effect without reopening the helper.
     */
    private final Context context;

    /**
     * Opening is lazy: the file is created and onCreate runs on the first getReadableDatabase or
     * getWritableDatabase call, not here.
     */
    public LiveStreamDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // import_status keeps one row per import type, and per source where source_ref is set;
        // updateImportStatus overwrites status and date in place.
        db.execSQL("CREATE TABLE import_status (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, status TEXT, date TEXT,"
                + " source_ref TEXT, app_type TEXT, user_id INTEGER)");
        // The AUTOINCREMENT id records the panel's order as rows are inserted, and the category
        // readers restore that order with ORDER BY id.
        db.execSQL("CREATE TABLE live_categories" + CATEGORY_COLUMNS);
        db.execSQL("CREATE TABLE movie_categories" + CATEGORY_COLUMNS);
        db.execSQL("CREATE TABLE series_categories" + CATEGORY_COLUMNS);
        // Live channels and movies share this table, told apart by stream_type 'live' or 'movie'.
        // Each add… method writes only the columns its kind has and leaves the rest null.
        db.execSQL("CREATE TABLE streams (id INTEGER PRIMARY KEY AUTOINCREMENT, num TEXT, name TEXT, stream_type TEXT,"
                + " stream_id TEXT, stream_icon TEXT, epg_channel_id TEXT, added TEXT, category_id TEXT, custom_sid TEXT,"
                + " tv_archive TEXT, direct_source TEXT, tv_archive_duration TEXT, container_extension TEXT, rating TEXT,"
                + " user_id INTEGER)");
        // series_id is INTEGER here but TEXT in recent_watch. SQLite applies numeric affinity to
        // the text side when comparing, so the continue-watching join still matches '123' with
        // 123.
        db.execSQL("CREATE TABLE series_streams (id INTEGER PRIMARY KEY AUTOINCREMENT, num TEXT, name TEXT, series_id INTEGER,"
                + " cover TEXT, plot TEXT, cast_ TEXT, director TEXT, genre TEXT, release_date TEXT, last_modified TEXT,"
                + " rating TEXT, category_id TEXT, youtube_trailer TEXT, backdrop TEXT, user_id INTEGER)");
        // stream_id is INTEGER here but TEXT in streams; getLiveFavouriteChannels joins the two
        // through CAST(f.stream_id AS TEXT).
        db.execSQL("CREATE TABLE favourites (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, stream_id INTEGER,"
                + " category_id TEXT, name TEXT, num TEXT, user_id INTEGER)");
        // This table is cleared and refilled as a whole through clearRecentMoviesInfoTable and
        // addToRecentMoviesSeriesInfoTable, rather than updated row by row.
        db.execSQL("CREATE TABLE recent_info (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, name TEXT, stream_id TEXT,"
                + " num INTEGER, url TEXT, cover TEXT, backdrop TEXT, description TEXT, cast_ TEXT, director TEXT, genre TEXT,"
                + " release_date TEXT, rating TEXT, duration TEXT, category_id TEXT, container_extension TEXT,"
                + " last_modified TEXT, seasons INTEGER, youtube_trailer TEXT, video_quality TEXT, audio_quality TEXT,"
                + " user_id INTEGER)");
        // is_default holds the text '1' for the source whose guide is shown or '0' otherwise, and
        // every query here compares it as text.
        db.execSQL("CREATE TABLE epg_sources (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, source_type TEXT, url TEXT,"
                + " is_default TEXT, user_id INTEGER)");
        // Progress is stored twice: as text in elapsed_time and duration_sec, and as integers in
        // movie_elapsed_time and movie_duration. addToRecentWatch writes both pairs from the same
        // two numbers.
        db.execSQL("CREATE TABLE recent_watch (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, stream_id TEXT,"
                + " series_id TEXT, elapsed_time TEXT, duration_sec TEXT, movie_elapsed_time INTEGER, movie_duration INTEGER,"
                + " season_num INTEGER, container_extension TEXT, user_id INTEGER)");
        // This table holds only channel ids. addToLiveRecentlyWatched appends one row per view and
        // prunes duplicates and overflow afterwards.
        db.execSQL("CREATE TABLE live_recent (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, user_id INTEGER)");
        db.execSQL("CREATE TABLE parental_password (id INTEGER PRIMARY KEY AUTOINCREMENT, user_detail TEXT, password TEXT,"
                + " user_id INTEGER)");
        // This table is written by updateParentalPasswordStatus, which inserts only when no row
        // for that category and user was updated.
        db.execSQL("CREATE TABLE IF NOT EXISTS password_status (id INTEGER PRIMARY KEY AUTOINCREMENT, category_id TEXT,"
                + " status TEXT, user_id INTEGER)");
        // start and stop are fixed-width digit strings (yyyyMMddHHmmss), so comparing and sorting
        // them as text gives chronological order. source_ref holds the id of the epg_sources row
        // the programme came from.
        db.execSQL("CREATE TABLE epg (id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id TEXT, title TEXT, description TEXT,"
                + " start TEXT, stop TEXT, source_ref TEXT, user_id INTEGER)");
    }

    /**
     * A version bump calls only this method, and it does nothing, so existing installs keep their
     * old tables until code is added here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The user is read fresh on each call rather than cached. The int is turned into a string
     * because rawQuery and delete bind their arguments as strings.
     */
    private String user() {
        return String.valueOf(Common.INSTANCE.getUserID(context));
    }

    /**
     * The argument array is the caller's arguments followed by the user id, matching the
     * placeholder order of where + " AND user_id=?". For example, deleteForUser("epg",
     * "source_ref=?", "7") deletes with "source_ref=? AND user_id=?" and {"7", user}. An empty
     * where leaves just "user_id=?", which clears the table for this user only.
     */
    private void deleteForUser(String table, String where, String... args) {
        String[] all = new String[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = user();
        getWritableDatabase().delete(table, (where.isEmpty() ? "" : where + " AND ") + "user_id=?", all);
    }

    /**
     * This returns the first column of the first row, or 0 when the query yields no row; a
     * COUNT(*) query always yields a row.
     */
    private int count(String sql, String... args) {
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** Inserts the rows in one transaction; false when any insert fails. */
    private boolean insertAll(String table, List<ContentValues> rows) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // An empty list commits an empty transaction and returns true.
            for (ContentValues row : rows) {
                // Each row is stamped here, so callers never set user_id; note that this also
                // changes the caller's ContentValues.
                row.put("user_id", Common.INSTANCE.getUserID(context));
                // db.insert returns -1 instead of throwing on failure. Returning here skips
                // setTransactionSuccessful, so endTransaction rolls back every row inserted before
                // this one, and the batch is all or nothing.
                if (db.insert(table, null, row) == -1) return false;
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The three add…Categories methods share this builder because their tables have the same
     * columns.
     */
    private static ContentValues category(String id, String name, String parent) {
        ContentValues v = new ContentValues();
        v.put("category_id", id);
        v.put("category_name", name);
        v.put("parent_id", parent);
        return v;
    }

    // ---- import status ----

    public int getImportTableCount(String appType) {
        // This counts the import_status rows of this app type for the current user; 0 means
        // importDataStatusArrayList has stored none yet.
        return count("SELECT COUNT(*) FROM import_status WHERE app_type=? AND user_id=?", appType, user());
    }

    /**
     * This appends one status row per model, stamped with appType. It does not look for existing
     * rows; getImportTableCount reports whether any are already there.
     */
    public void importDataStatusArrayList(List<ImportStatusModel> list, String appType) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (ImportStatusModel model : list) {
            ContentValues v = new ContentValues();
            v.put("type", model.getType());
            v.put("status", model.getStatus());
            v.put("date", model.getDate());
            v.put("source_ref", model.getSourceRef());
            v.put("app_type", appType);
            rows.add(v);
        }
        insertAll("import_status", rows);
    }

    public void updateImportStatus(String type, String status) {
        ContentValues v = new ContentValues();
        v.put("status", status);
        // The date is written with the pattern yyyy-MM-dd HH:mm:ss in the device's time zone,
        // using Locale.US digits; getdateDBStatus(type, sourceRef) parses the same pattern back.
        v.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        // This updates every row of this type for the user, whatever its source_ref; the
        // three-argument overload narrows the update to one source.
        getWritableDatabase().update("import_status", v, "type=? AND user_id=?", new String[]{type, user()});
    }

    /**
     * Every status except 'epg' comes back in insertion order; EPG status is read per source
     * through getdateDBStatus(type, sourceRef).
     */
    public ArrayList<ImportStatusModel> getdateDBStatus() {
        ArrayList<ImportStatusModel> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT type, status, date, source_ref FROM import_status WHERE type<>'epg' AND user_id=? ORDER BY id", new String[]{user()})) {
            while (c.moveToNext()) {
                ImportStatusModel model = new ImportStatusModel();
                model.setType(c.getString(0));
                model.setStatus(c.getString(1));
                model.setDate(c.getString(2));
                model.setSourceRef(c.getString(3));
                list.add(model);
            }
        }
        return list;
    }

    // ---- EPG sources ----

    public int getPanelEPGSource() {
        // This counts sources whose source_type is 'panel'; 0 means no panel source has been
        // stored for this user.
        return count("SELECT COUNT(*) FROM epg_sources WHERE source_type='panel' AND user_id=?", user());
    }

    /**
     * This inserts without touching is_default on the other rows, unlike addEPGSourceAndGetId.
     */
    public void addEPGSource(String name, String sourceType, String url, String isDefault) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        v.put("source_type", sourceType);
        v.put("url", url);
        v.put("is_default", isDefault);
        ArrayList<ContentValues> rows = new ArrayList<>();
        rows.add(v);
        insertAll("epg_sources", rows);
    }

    // ---- categories ----

    public void makeEmptyLiveCategory() {
        // Only the current user's rows are removed; other saved users' categories stay in place.
        deleteForUser("live_categories", "");
    }

    /**
     * This returns false if any insert fails. insertAll has then rolled the whole list back, so
     * the table keeps whatever it held before this call.
     */
    public boolean addLiveCategories(List<LiveStreamCategoriesCallback> list) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (LiveStreamCategoriesCallback c : list) rows.add(category(c.getCategoryId(), c.getCategoryName(), c.getParentId()));
        return insertAll("live_categories", rows);
    }

    public void makeEmptyMovieCategories() {
        deleteForUser("movie_categories", "");
    }

    public boolean addMovieCategories(List<VodCategoriesCallback> list) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (VodCategoriesCallback c : list) rows.add(category(c.getCategoryId(), c.getCategoryName(), c.getParentId()));
        return insertAll("movie_categories", rows);
    }

    public void makeEmptySeriesCategories() {
        deleteForUser("series_categories", "");
    }

    public boolean addSeriesCategories(List<GetSeriesStreamCategoriesCallback> list) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (GetSeriesStreamCategoriesCallback c : list) rows.add(category(c.getCategoryId(), c.getCategoryName(), c.getParentId()));
        return insertAll("series_categories", rows);
    }

    // ---- streams ----

    public void makeEmptyLiveStreams() {
        // Only live rows are deleted; movies share the table and survive.
        deleteForUser("streams", "stream_type=?", "live");
    }

    public boolean addAllAvailableChannel(List<LiveStreamsCallback> list) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (LiveStreamsCallback s : list) {
            ContentValues v = new ContentValues();
            v.put("num", s.getNum());
            v.put("name", s.getName());
            v.put("stream_type", "live");
            v.put("stream_id", s.getStreamId());
            v.put("stream_icon", s.getStreamIcon());
            v.put("epg_channel_id", s.getEpgChannelId());
            v.put("added", s.getAdded());
            v.put("category_id", s.getCategoryId());
            v.put("custom_sid", s.getCustomSid());
            v.put("tv_archive", s.getTvArchive());
            v.put("direct_source", s.getDirectSource());
            v.put("tv_archive_duration", s.getTvArchiveDuration());
            rows.add(v);
        }
        return insertAll("streams", rows);
    }

    public void makeEmptyMovieStreams() {
        deleteForUser("streams", "stream_type=?", "movie");
    }

    public boolean addAllAvailableMovies(List<VodStreamsCallback> list) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (VodStreamsCallback s : list) {
            ContentValues v = new ContentValues();
            v.put("num", s.getNum());
            v.put("name", s.getName());
            v.put("stream_type", "movie");
            v.put("stream_id", s.getStreamId());
            v.put("stream_icon", s.getStreamIcon());
            v.put("added", s.getAdded());
            v.put("category_id", s.getCategoryId());
            v.put("custom_sid", s.getCustomSid());
            v.put("direct_source", s.getDirectSource());
            v.put("container_extension", s.getContainerExtension());
            v.put("rating", s.getRating());
            rows.add(v);
        }
        return insertAll("streams", rows);
    }

    public void makeEmptySeriesStreams() {
        deleteForUser("series_streams", "");
    }

    public boolean addAllSeriesStreams(List<GetSeriesStreamCallback> list) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (GetSeriesStreamCallback s : list) {
            ContentValues v = new ContentValues();
            v.put("num", s.getNum());
            v.put("name", s.getName());
            // series_id is converted with Common.parseIntZero before it goes into the INTEGER
            // column that the joins and lookups compare against.
            v.put("series_id", Common.INSTANCE.parseIntZero(s.getSeriesId()));
            v.put("cover", s.getCover());
            v.put("plot", s.getPlot());
            v.put("cast_", s.getCast());
            v.put("director", s.getDirector());
            v.put("genre", s.getGenre());
            v.put("release_date", s.getReleaseDate());
            v.put("last_modified", s.getLastModified());
            v.put("rating", s.getRating());
            v.put("category_id", s.getCategoryId());
            v.put("youtube_trailer", s.getYoutubeTrailer());
            List<String> backdrops = s.getBackdropPath();
            // Only the first backdrop URL is kept, and a null or empty list stores "" rather than
            // null.
            v.put("backdrop", backdrops == null || backdrops.isEmpty() ? "" : backdrops.get(0));
            rows.add(v);
        }
        return insertAll("series_streams", rows);
    }

    /**
     * type is matched against stream_type, so only 'live' or 'movie' return rows.
     */
    public ArrayList<LiveStreamsDBModel> getAllLiveMoviesStreamIDs(String type) {
        return streams("SELECT * FROM streams WHERE stream_type=? AND user_id=?", type, user());
    }

    /** The movies the panel added last, newest first. */
    public ArrayList<LiveStreamsDBModel> getLastAddedMovies(int limit) {
        // added is stored as text, so the cast makes the sort numeric: as text "99" would sort
        // above "100", but as numbers 100 comes first. Rows with a missing or non-numeric added
        // cast to null or 0 and sort last. limit is concatenated into the SQL rather than bound.
        return streams("SELECT * FROM streams WHERE stream_type='movie' AND user_id=? ORDER BY CAST(added AS INTEGER) DESC LIMIT "
                + limit, user());
    }

    /**
     * Columns are read by name, so the query must select every column of streams (SELECT * or
     * s.*). A missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    private ArrayList<LiveStreamsDBModel> streams(String sql, String... args) {
        ArrayList<LiveStreamsDBModel> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                LiveStreamsDBModel model = new LiveStreamsDBModel();
                model.setNum(c.getString(c.getColumnIndexOrThrow("num")));
                model.setName(c.getString(c.getColumnIndexOrThrow("name")));
                model.setStreamType(c.getString(c.getColumnIndexOrThrow("stream_type")));
                model.setStreamId(c.getString(c.getColumnIndexOrThrow("stream_id")));
                model.setStreamIcon(c.getString(c.getColumnIndexOrThrow("stream_icon")));
                model.setEpgChannelId(c.getString(c.getColumnIndexOrThrow("epg_channel_id")));
                model.setCategoryId(c.getString(c.getColumnIndexOrThrow("category_id")));
                model.setContaiinerExtension(c.getString(c.getColumnIndexOrThrow("container_extension")));
                // The model's url is filled from direct_source as stored; no URL is built here
                // from server details.
                model.setUrl(c.getString(c.getColumnIndexOrThrow("direct_source")));
                // The rating is passed through as stored; live rows have none, so they give null.
                model.setRatingFromTen(c.getString(c.getColumnIndexOrThrow("rating")));
                list.add(model);
            }
        }
        return list;
    }

    public ArrayList<SeriesDBModel> getAllSeriesIDs() {
        return series("SELECT * FROM series_streams WHERE user_id=?", user());
    }

    /** The series the panel changed last, newest first. */
    public ArrayList<SeriesDBModel> getLastAddedSeries(int limit) {
        // This sorts by last_modified cast to an integer, for the same numeric-versus-text reason
        // as getLastAddedMovies.
        return series("SELECT * FROM series_streams WHERE user_id=? ORDER BY CAST(last_modified AS INTEGER) DESC LIMIT "
                + limit, user());
    }

    /**
     * This uses the same column-by-name mapping as streams(), so the query must return every
     * column of series_streams.
     */
    private ArrayList<SeriesDBModel> series(String sql, String... args) {
        ArrayList<SeriesDBModel> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                SeriesDBModel model = new SeriesDBModel();
                model.setNum(c.getString(c.getColumnIndexOrThrow("num")));
                model.setName(c.getString(c.getColumnIndexOrThrow("name")));
                model.setSeriesID(c.getInt(c.getColumnIndexOrThrow("series_id")));
                model.setCover(c.getString(c.getColumnIndexOrThrow("cover")));
                model.setPlot(c.getString(c.getColumnIndexOrThrow("plot")));
                model.setCast(c.getString(c.getColumnIndexOrThrow("cast_")));
                model.setDirector(c.getString(c.getColumnIndexOrThrow("director")));
                model.setGenre(c.getString(c.getColumnIndexOrThrow("genre")));
                model.setReleaseDate(c.getString(c.getColumnIndexOrThrow("release_date")));
                model.setLast_modified(c.getString(c.getColumnIndexOrThrow("last_modified")));
                model.setRating(c.getString(c.getColumnIndexOrThrow("rating")));
                model.setCategoryId(c.getString(c.getColumnIndexOrThrow("category_id")));
                model.setYouTubeTrailer(c.getString(c.getColumnIndexOrThrow("youtube_trailer")));
                model.setBackdrop(c.getString(c.getColumnIndexOrThrow("backdrop")));
                list.add(model);
            }
        }
        return list;
    }

    // ---- favourites and history ----

    public ArrayList<FavouriteDBModel> getAllFavouritesStreamIDs(String type) {
        // Each model is tagged with the user id from Common, the same user the query filters on.
        ArrayList<FavouriteDBModel> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT stream_id, category_id, name, num FROM favourites WHERE type=? AND user_id=?", new String[]{type, user()})) {
            while (c.moveToNext()) {
                FavouriteDBModel model = new FavouriteDBModel();
                model.setStreamID(c.getInt(0));
                model.setCategoryID(c.getString(1));
                model.setName(c.getString(2));
                model.setNum(c.getString(3));
                model.setUserID(Common.INSTANCE.getUserID(context));
                list.add(model);
            }
        }
        return list;
    }

    /** Removes the favourites of these stream ids (comma-separated). */
    public void deleteFavAfterUpdate(String csv) {
        // csv is spliced into the SQL text rather than bound, so it must be a comma-separated list
        // of numbers such as "12,45". An empty csv gives "IN ()", which SQLite accepts and which
        // matches nothing.
        getWritableDatabase().execSQL("DELETE FROM favourites WHERE user_id=? AND stream_id IN (" + csv + ")", new Object[]{user()});
    }

    /**
     * The result holds one model per distinct series id, and only seriesId is filled in.
     */
    public ArrayList<GetEpisdoeDetailsCallback> getAllSeriesContinueWatchingSeriesIDs() {
        ArrayList<GetEpisdoeDetailsCallback> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT DISTINCT series_id FROM recent_watch WHERE type='series' AND user_id=?", new String[]{user()})) {
            while (c.moveToNext()) {
                GetEpisdoeDetailsCallback episode = new GetEpisdoeDetailsCallback();
                episode.setSeriesId(c.getString(0));
                list.add(episode);
            }
        }
        return list;
    }

    /** Removes the continue-watching rows of these series ids (comma-separated). */
    public void deleteContinueWatchingSeriesAfterUpdate(String csv) {
        // As in deleteFavAfterUpdate, csv goes straight into the SQL text. series_id is TEXT here,
        // so the numbers in the list are compared as text, and 12 matches '12'.
        getWritableDatabase().execSQL("DELETE FROM recent_watch WHERE type='series' AND user_id=? AND series_id IN ("
                + csv + ")", new Object[]{user()});
    }

    /** Keeps one row (the latest) of each channel in the recently watched list. */
    public void deleteChannelsHistoryDuplicate() {
        // The subquery keeps the highest id for each stream_id. Under AUTOINCREMENT that is the
        // latest insert, so every older row of the same channel is deleted; for example, rows 3, 8
        // and 11 for one channel leave only 11. Both placeholders bind the same user.
        getWritableDatabase().execSQL("DELETE FROM live_recent WHERE user_id=? AND id NOT IN (SELECT MAX(id) FROM live_recent"
                + " WHERE user_id=? GROUP BY stream_id)", new Object[]{user(), user()});
    }

    // ---- recent movies/series info ----

    public void clearRecentMoviesInfoTable() {
        deleteForUser("recent_info", "");
    }

    /**
     * This adds a row without replacing any earlier row for the same stream, so refreshing the
     * list needs clearRecentMoviesInfoTable first.
     */
    public void addToRecentMoviesSeriesInfoTable(RecentMoviesInfoModel info) {
        ContentValues v = new ContentValues();
        v.put("type", info.getType());
        v.put("name", info.getName());
        v.put("stream_id", info.getStreamID());
        // num goes into recent_info's INTEGER column, unlike the TEXT num column of streams.
        v.put("num", info.getNum());
        v.put("url", info.getUrl());
        v.put("cover", info.getCover());
        v.put("backdrop", info.getBackdropPath());
        v.put("description", info.getDescription());
        v.put("cast_", info.getCast());
        v.put("director", info.getDirector());
        v.put("genre", info.getGenre());
        v.put("release_date", info.getReleaseDate());
        v.put("rating", info.getRating());
        v.put("duration", info.getDuration());
        v.put("category_id", info.getCategoryID());
        v.put("container_extension", info.getContainerExtension());
        v.put("last_modified", info.getLastModified());
        v.put("seasons", info.getSeasons());
        v.put("youtube_trailer", info.getYoutubeTrailer());
        v.put("video_quality", info.getVideoQualityName());
        v.put("audio_quality", info.getAudioQualityName());
        ArrayList<ContentValues> rows = new ArrayList<>();
        rows.add(v);
        insertAll("recent_info", rows);
    }

    // ---- Movie and series info (favourites, related streams, watch progress, parental PINs) ----

    public ArrayList<FavouriteDBModel> checkFavourite(int streamID, String categoryID, String type, int userID) {
        // Rows are matched on stream id, type and the given userID only, so a favourite is found
        // whatever category it was saved under; a non-empty list means the stream is a favourite.
        ArrayList<FavouriteDBModel> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT stream_id, category_id, name, num FROM favourites"
                + " WHERE stream_id=? AND type=? AND user_id=?", new String[]{String.valueOf(streamID), type, String.valueOf(userID)})) {
            while (c.moveToNext()) {
                FavouriteDBModel model = new FavouriteDBModel();
                model.setStreamID(c.getInt(0));
                model.setCategoryID(c.getString(1));
                model.setName(c.getString(2));
                model.setNum(c.getString(3));
                model.setUserID(userID);
                list.add(model);
            }
        }
        return list;
    }

    public void addToFavourite(FavouriteDBModel model, String type) {
        ContentValues v = new ContentValues();
        v.put("type", type);
        // insertAll stamps the user that Common reports, whatever user id the model carries.
        v.put("stream_id", model.getStreamID());
        v.put("category_id", model.getCategoryID());
        v.put("name", model.getName());
        v.put("num", model.getNum());
        ArrayList<ContentValues> rows = new ArrayList<>();
        rows.add(v);
        insertAll("favourites", rows);
    }

    /**
     * Every row matching stream id, type and userID is removed, so a favourite that was saved
     * twice disappears in one call.
     */
    public void deleteFavourite(int streamID, String categoryID, String type, String name, int userID) {
        getWritableDatabase().delete("favourites", "stream_id=? AND type=? AND user_id=?",
                new String[]{String.valueOf(streamID), type, String.valueOf(userID)});
    }

    /** The series of this category (all series when null). */
    public ArrayList<SeriesDBModel> loadRelatedSeriesHome(String categoryID) {
        // A null category returns every series of the user, the same result as getAllSeriesIDs.
        if (categoryID == null) return getAllSeriesIDs();
        return series("SELECT * FROM series_streams WHERE category_id=? AND user_id=?", categoryID, user());
    }

    /** The series' episodes watched, the last watched first. */
    public ArrayList<ContinueWatchingMoviesSeriesClass> getRecentWatchedBySeriesID(String seriesID) {
        // A null seriesID is replaced with "" because binding a null string argument throws
        // IllegalArgumentException.
        return recentWatch("SELECT * FROM recent_watch WHERE type='series' AND series_id=? AND user_id=? ORDER BY id DESC",
                seriesID == null ? "" : seriesID, user());
    }

    /** How far the user watched this movie (the player writes it). */
    public ArrayList<ContinueWatchingMoviesSeriesClass> getRecentWatchedByStreamID(int streamID) {
        // addToRecentWatch deletes the old row before inserting, so this list holds at most one
        // row per movie when that method is the only writer.
        return recentWatch("SELECT * FROM recent_watch WHERE type='movie' AND stream_id=? AND user_id=? ORDER BY id DESC",
                String.valueOf(streamID), user());
    }

    /** Every episode watched ("all" series). */
    public ArrayList<ContinueWatchingMoviesSeriesClass> getAllSeriesRecentWatch(String type) {
        return recentWatch("SELECT * FROM recent_watch WHERE type='series' AND user_id=? ORDER BY id DESC", user());
    }

    /** Everything watched ("all") or what was watched of one type, the last watched first. */
    public ArrayList<ContinueWatchingMoviesSeriesClass> getAllStreamsFromRecentWatch(String type) {
        // "all" drops the type filter; any other value, including an unknown one, is matched
        // against the type column.
        if ("all".equals(type)) return recentWatch("SELECT * FROM recent_watch WHERE user_id=? ORDER BY id DESC", user());
        return recentWatch("SELECT * FROM recent_watch WHERE type=? AND user_id=? ORDER BY id DESC", type, user());
    }

    private ArrayList<ContinueWatchingMoviesSeriesClass> recentWatch(String sql, String... args) {
        ArrayList<ContinueWatchingMoviesSeriesClass> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                ContinueWatchingMoviesSeriesClass model = new ContinueWatchingMoviesSeriesClass();
                // id is stream_id parsed through Common.parseIntZero, while streamID keeps the
                // original text.
                model.setId(Common.INSTANCE.parseIntZero(c.getString(c.getColumnIndexOrThrow("stream_id"))));
                model.setStreamType(c.getString(c.getColumnIndexOrThrow("type")));
                model.setStreamID(c.getString(c.getColumnIndexOrThrow("stream_id")));
                model.setSeriesID(c.getString(c.getColumnIndexOrThrow("series_id")));
                model.setSeriesElapsedTime(c.getString(c.getColumnIndexOrThrow("elapsed_time")));
                model.setSeriesDurationSec(c.getString(c.getColumnIndexOrThrow("duration_sec")));
                model.setMovieElapsedTime(c.getLong(c.getColumnIndexOrThrow("movie_elapsed_time")));
                model.setMovieDuration(c.getLong(c.getColumnIndexOrThrow("movie_duration")));
                list.add(model);
            }
        }
        return list;
    }

    public ArrayList<LiveStreamsDBModel> getAllLiveStreasWithCategoryId(String categoryId, String type) {
        // Unlike getStreamsWithCategoryIdSorted, category "0" gets no special treatment here and
        // matches only rows stored with "0".
        return streams("SELECT * FROM streams WHERE stream_type=? AND category_id=? AND user_id=?", type, categoryId, user());
    }

    /**
     * This filters by the userID passed in, not Common's current user, and each model carries that
     * same id.
     */
    public ArrayList<PasswordDBModel> getAllPassword(int userID) {
        ArrayList<PasswordDBModel> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT user_detail, password FROM parental_password WHERE user_id=?",
                new String[]{String.valueOf(userID)})) {
            while (c.moveToNext()) list.add(new PasswordDBModel(c.getString(0), c.getString(1), userID));
        }
        return list;
    }

    // ---- Home (slider and top picks, continue watching, locked categories) ----

    /** What Import stored for the sliders and top picks, in the order it stored them. */
    public ArrayList<RecentMoviesInfoModel> getRecentMoviesSeriesInfo() {
        ArrayList<RecentMoviesInfoModel> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM recent_info WHERE user_id=? ORDER BY id", new String[]{user()})) {
            while (c.moveToNext()) {
                RecentMoviesInfoModel m = new RecentMoviesInfoModel();
                m.setType(c.getString(c.getColumnIndexOrThrow("type")));
                m.setName(c.getString(c.getColumnIndexOrThrow("name")));
                m.setStreamID(c.getString(c.getColumnIndexOrThrow("stream_id")));
                m.setNum(c.getInt(c.getColumnIndexOrThrow("num")));
                m.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                m.setCover(c.getString(c.getColumnIndexOrThrow("cover")));
                m.setBackdropPath(c.getString(c.getColumnIndexOrThrow("backdrop")));
                m.setDescription(c.getString(c.getColumnIndexOrThrow("description")));
                m.setCast(c.getString(c.getColumnIndexOrThrow("cast_")));
                m.setDirector(c.getString(c.getColumnIndexOrThrow("director")));
                m.setGenre(c.getString(c.getColumnIndexOrThrow("genre")));
                m.setReleaseDate(c.getString(c.getColumnIndexOrThrow("release_date")));
                m.setRating(c.getString(c.getColumnIndexOrThrow("rating")));
                m.setDuration(c.getString(c.getColumnIndexOrThrow("duration")));
                m.setCategoryID(c.getString(c.getColumnIndexOrThrow("category_id")));
                m.setContainerExtension(c.getString(c.getColumnIndexOrThrow("container_extension")));
                m.setLastModified(c.getString(c.getColumnIndexOrThrow("last_modified")));
                m.setSeasons(c.getInt(c.getColumnIndexOrThrow("seasons")));
                m.setYoutubeTrailer(c.getString(c.getColumnIndexOrThrow("youtube_trailer")));
                m.setVideoQualityName(c.getString(c.getColumnIndexOrThrow("video_quality")));
                m.setAudioQualityName(c.getString(c.getColumnIndexOrThrow("audio_quality")));
                list.add(m);
            }
        }
        return list;
    }

    /** The last watch of each movie and series ("all") or of one type, with its name and poster; the last watched last. */
    public ArrayList<ContinueWatchingMoviesSeriesClass> getAllStreamsFromRecentWatchForContinueWatchingAdapter(String type) {
        ArrayList<ContinueWatchingMoviesSeriesClass> list = new ArrayList<>();
        // Each LEFT JOIN matches only rows of its own type, so a movie row picks up streams
        // columns and a series row picks up series_streams columns, and COALESCE takes whichever
        // side matched. A row whose stream has left the playlist still appears, with a null title
        // and artwork. The subquery keeps the newest row for each series_id for series and for
        // each stream_id for movies, so a series with five watched episodes shows once, at its
        // latest episode. ext falls back to the extension saved with the progress row.
        String sql = "SELECT r.*, COALESCE(s.name, ss.name) AS title, s.stream_icon, ss.cover, COALESCE(s.category_id, ss.category_id) AS cat,"
                + " COALESCE(s.rating, ss.rating) AS rate, COALESCE(s.num, ss.num) AS n, COALESCE(s.container_extension, r.container_extension) AS ext FROM recent_watch r"
                + " LEFT JOIN streams s ON r.type='movie' AND s.stream_type='movie' AND s.stream_id=r.stream_id AND s.user_id=r.user_id"
                + " LEFT JOIN series_streams ss ON r.type='series' AND ss.series_id=r.series_id AND ss.user_id=r.user_id"
                + " WHERE r.id IN (SELECT MAX(id) FROM recent_watch WHERE user_id=? GROUP BY type,"
                + " CASE WHEN type='series' THEN series_id ELSE stream_id END)" + ("all".equals(type) ? "" : " AND r.type=?")
                + " ORDER BY r.id";
        // The arguments follow the placeholders: the user for the subquery first, then the type
        // only when that filter was appended.
        String[] args = "all".equals(type) ? new String[]{user()} : new String[]{user(), type};
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                ContinueWatchingMoviesSeriesClass m = new ContinueWatchingMoviesSeriesClass();
                m.setStreamType(c.getString(c.getColumnIndexOrThrow("type")));
                m.setStreamID(c.getString(c.getColumnIndexOrThrow("stream_id")));
                m.setSeriesID(c.getString(c.getColumnIndexOrThrow("series_id")));
                m.setSeriesElapsedTime(c.getString(c.getColumnIndexOrThrow("elapsed_time")));
                m.setSeriesDurationSec(c.getString(c.getColumnIndexOrThrow("duration_sec")));
                m.setMovieElapsedTime(c.getLong(c.getColumnIndexOrThrow("movie_elapsed_time")));
                m.setMovieDuration(c.getLong(c.getColumnIndexOrThrow("movie_duration")));
                m.setName(c.getString(c.getColumnIndexOrThrow("title")));
                // stream_icon is filled only for movies and cover only for series, since each join
                // matches just one type.
                m.setStreamIcon(c.getString(c.getColumnIndexOrThrow("stream_icon")));
                m.setMainSeriesImage(c.getString(c.getColumnIndexOrThrow("cover")));
                m.setCategoryID(c.getString(c.getColumnIndexOrThrow("cat")));
                m.setRating(c.getString(c.getColumnIndexOrThrow("rate")));
                m.setNum(c.getString(c.getColumnIndexOrThrow("n")));
                m.setContainerExtension(c.getString(c.getColumnIndexOrThrow("ext")));
                // stream_id is read again with getInt to get the numeric id; SQLite yields 0 for
                // text that does not start with a number.
                m.setId(c.getInt(c.getColumnIndexOrThrow("stream_id")));
                m.setSeasonNumber(c.getInt(c.getColumnIndexOrThrow("season_num")));
                list.add(m);
            }
        }
        return list;
    }

    /** Takes the movie out of continue watching. */
    public void updateAllRecordsRecentWatchDB(String streamID) {
        // Every movie row with this stream id is removed for the current user; series rows that
        // share the id are left alone.
        deleteForUser("recent_watch", "type='movie' AND stream_id=?", streamID);
    }

    /** Takes the series (all its episodes) out of continue watching. */
    public void updateAllRecordsBySeriesNumRecentWatchDB(String seriesID) {
        // Series rows are matched on series_id, so every episode of the series is removed at once.
        deleteForUser("recent_watch", "type='series' AND series_id=?", seriesID);
    }

    /** The lock rows (status AppConst.PASSWORD_SET locks the category they name). */
    public ArrayList<PasswordStatusDBModel> getAllPasswordStatus(int userID) {
        ArrayList<PasswordStatusDBModel> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT category_id, status FROM password_status WHERE user_id=?",
                new String[]{String.valueOf(userID)})) {
            while (c.moveToNext()) {
                PasswordStatusDBModel model = new PasswordStatusDBModel();
                model.setPasswordStatusCategoryId(c.getString(0));
                model.setPasswordStatus(c.getString(1));
                list.add(model);
            }
        }
        return list;
    }

    // ---- Settings (parental PIN and lock status, EPG sources and guide, watch history) ----

    public void addParentalPassword(PasswordDBModel model) {
        // user_id comes from the model here rather than from insertAll, so the PIN belongs to
        // whichever user the model names; any existing PIN row is left in place.
        ContentValues v = new ContentValues();
        v.put("user_detail", model.getUserDetail());
        v.put("password", model.getUserPassword());
        v.put("user_id", model.getUserId());
        getWritableDatabase().insert("parental_password", null, v);
    }

    /** Removes the user's PIN, leaving what it locks as it is. */
    public void deleteFromParentalPasswordSkipStatus(int userId) {
        getWritableDatabase().delete("parental_password", "user_id=?", new String[]{String.valueOf(userId)});
    }

    /**
     * Rows are matched on user_detail and userId; when no row matches, nothing changes and no row
     * is added.
     */
    public void upDatePassword(String userDetail, String password, int userId) {
        ContentValues v = new ContentValues();
        v.put("password", password);
        getWritableDatabase().update("parental_password", v, "user_detail=? AND user_id=?",
                new String[]{userDetail, String.valueOf(userId)});
    }

    /**
     * This returns null rather than an empty model when the category has no lock row. If there are
     * several rows, the first one the cursor returns is used.
     */
    public PasswordStatusDBModel getParentalPasswordStatus(String categoryId, int userId) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT status FROM password_status WHERE category_id=? AND user_id=?",
                new String[]{categoryId, String.valueOf(userId)})) {
            if (!c.moveToFirst()) return null;
            PasswordStatusDBModel model = new PasswordStatusDBModel();
            model.setPasswordStatusCategoryId(categoryId);
            model.setPasswordStatus(c.getString(0));
            return model;
        }
    }

    /** Locks ("true") or unlocks what categoryId names; answers the rows written. */
    public int updateParentalPasswordStatus(String categoryId, String status, int userId) {
        ContentValues v = new ContentValues();
        v.put("status", status);
        int updated = getWritableDatabase().update("password_status", v, "category_id=? AND user_id=?",
                new String[]{categoryId, String.valueOf(userId)});
        // update returns the number of rows it changed, and 0 means there is no row yet. For
        // example, the first lock of category "5" updates nothing, inserts ("5", "true") and
        // returns 1; a later unlock updates that row and returns 1.
        if (updated > 0) return updated;
        v.put("category_id", categoryId);
        // user_id has to be set here because this path does not go through insertAll.
        v.put("user_id", userId);
        return getWritableDatabase().insert("password_status", null, v) == -1 ? 0 : 1;
    }

    public ArrayList<EPGSourcesModel> getEPGSources() {
        // An empty suffix leaves only the user filter, so every source is listed.
        return epgSources("");
    }

    /** The default source (the one whose guide is downloaded). */
    public ArrayList<EPGSourcesModel> getActiveEPGSource() {
        // is_default is compared with the text '1', which is how the writers in this class store
        // it.
        return epgSources(" AND is_default='1'");
    }

    /**
     * where is spliced in after the user filter, so it must start with " AND "; the only callers
     * pass fixed strings from this class.
     */
    private ArrayList<EPGSourcesModel> epgSources(String where) {
        ArrayList<EPGSourcesModel> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, name, source_type, url, is_default FROM epg_sources"
                + " WHERE user_id=?" + where + " ORDER BY id", new String[]{user()})) {
            while (c.moveToNext()) {
                // The constructor arguments follow the SELECT order: id, name, source_type, url,
                // is_default.
                list.add(new EPGSourcesModel(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
            }
        }
        return list;
    }

    /**
     * url is matched exactly, so a URL that differs only by a trailing slash or by letter case
     * counts as new.
     */
    public int checkIfEPGSourceAlreadyExists(String url) {
        return count("SELECT COUNT(*) FROM epg_sources WHERE url=? AND user_id=?", url, user());
    }

    /** Changes a source; a source made default takes over from the one before. */
    public void updateEPGSource(String name, String sourceType, String url, String isDefault, int id) {
        // The flag is cleared on all of the user's sources first, so after the update this row is
        // the only default. If id matches no row, the user is left with no default source.
        if ("1".equals(isDefault)) {
            getWritableDatabase().execSQL("UPDATE epg_sources SET is_default='0' WHERE user_id=?", new Object[]{user()});
        }
        ContentValues v = new ContentValues();
        v.put("name", name);
        v.put("source_type", sourceType);
        v.put("url", url);
        v.put("is_default", isDefault);
        getWritableDatabase().update("epg_sources", v, "id=? AND user_id=?", new String[]{String.valueOf(id), user()});
    }

    /**
     * This sets every panel source as default without clearing the other rows; deleteEPGSource
     * calls it only after the previous default row has been deleted.
     */
    public void updatePanelEPGSourceToDefault() {
        getWritableDatabase().execSQL("UPDATE epg_sources SET is_default='1' WHERE source_type='panel' AND user_id=?",
                new Object[]{user()});
    }

    /** Adds a source (made default, it takes over from the one before); answers its id. */
    public int addEPGSourceAndGetId(String name, String sourceType, String url, String isDefault) {
        if ("1".equals(isDefault)) {
            getWritableDatabase().execSQL("UPDATE epg_sources SET is_default='0' WHERE user_id=?", new Object[]{user()});
        }
        ContentValues v = new ContentValues();
        v.put("name", name);
        v.put("source_type", sourceType);
        v.put("url", url);
        v.put("is_default", isDefault);
        // This insert bypasses insertAll, so user_id is set here directly.
        v.put("user_id", Common.INSTANCE.getUserID(context));
        // insert returns -1 on failure. Otherwise the id is the value that epg.source_ref stores
        // for this source's programmes.
        return (int) getWritableDatabase().insert("epg_sources", null, v);
    }

    /** Removes a source and its guide; the panel's source is the default again if that one was. */
    public void deleteEPGSource(int id) {
        String ref = String.valueOf(id);
        // The flag is checked before the delete, because afterwards the row and its flag are gone.
        boolean wasDefault = count("SELECT COUNT(*) FROM epg_sources WHERE id=? AND is_default='1' AND user_id=?", ref, user()) > 0;
        deleteForUser("epg_sources", "id=?", ref);
        // Programmes are keyed by the source id as text, so the same ref string clears them.
        makeEmptyEPGWithSourceRef(ref);
        // Without a panel source no row becomes default, and the guide queries then return
        // nothing.
        if (wasDefault) updatePanelEPGSourceToDefault();
    }

    /** The import status of one type and source; a model with every field "" when there is none. */
    public ImportStatusModel getdateDBStatus(String type, String sourceRef) {
        ImportStatusModel model = new ImportStatusModel();
        // ORDER BY id DESC LIMIT 1 takes the newest row when more than one was stored for this
        // type and source.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT type, status, date FROM import_status WHERE type=? AND source_ref=?"
                + " AND user_id=? ORDER BY id DESC LIMIT 1", new String[]{type, sourceRef, user()})) {
            if (c.moveToFirst()) {
                model.setType(c.getString(0));
                model.setStatus(c.getString(1));
                model.setDate(c.getString(2));
                model.setSourceRef(sourceRef);
                try {
                    // time is the stored date converted to epoch milliseconds in the device's time
                    // zone and kept as text. A null or malformed date makes parse throw, and time
                    // is then set to "".
                    model.setTime(String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(c.getString(2)).getTime()));
                } catch (Exception e) {
                    model.setTime("");
                }
            }
        }
        return model;
    }

    /**
     * Unlike the two-argument overload, this changes only the rows of one source.
     */
    public void updateImportStatus(String type, String status, String sourceRef) {
        ContentValues v = new ContentValues();
        v.put("status", status);
        v.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        getWritableDatabase().update("import_status", v, "type=? AND source_ref=? AND user_id=?", new String[]{type, sourceRef, user()});
    }

    public void makeEmptyEPGWithSourceRef(String sourceRef) {
        deleteForUser("epg", "source_ref=?", sourceRef);
    }

    public int getEPGCountWithSourceRef(String sourceRef) {
        return count("SELECT COUNT(*) FROM epg WHERE source_ref=? AND user_id=?", sourceRef, user());
    }

    /** Stores a batch of the guide's programmes. */
    public boolean addEPGTesting2(List<XMLTVProgrammePojo> programmes) {
        // If any row fails, none of this batch is kept, while batches committed earlier stay.
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (XMLTVProgrammePojo p : programmes) {
            ContentValues v = new ContentValues();
            v.put("channel_id", p.getChannel());
            v.put("title", p.getTitle());
            v.put("description", p.getDesc());
            v.put("start", p.getStart());
            v.put("stop", p.getStop());
            // source_ref must be the epg_sources id as text for DEFAULT_SOURCE to pick these rows
            // up.
            v.put("source_ref", p.getSourceRef());
            rows.add(v);
        }
        return insertAll("epg", rows);
    }

    public int liveRecentlyWatchedCount() {
        return count("SELECT COUNT(*) FROM live_recent WHERE user_id=?", user());
    }

    public int recentWatchCount() {
        return count("SELECT COUNT(*) FROM recent_watch WHERE user_id=?", user());
    }

    public void deleteALLLiveRecentlyWatched() {
        deleteForUser("live_recent", "");
    }

    public void deleteALLRecentwatchMoviesSeries() {
        deleteForUser("recent_watch", "");
    }

    // ---- Series section (categories, their series, favourites) ----

    /** The series categories in the panel's order. */
    public ArrayList<LiveStreamCategoryIdDBModel> getAllSeriesCategories() {
        return categories("series_categories");
    }

    /** A category table's categories in the panel's order (no counts). */
    private ArrayList<LiveStreamCategoryIdDBModel> categories(String table) {
        ArrayList<LiveStreamCategoryIdDBModel> list = new ArrayList<>();
        // table is spliced into the SQL, so only the fixed table names this class passes may be
        // used. Every count is set to 0.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT category_id, category_name FROM " + table + " WHERE user_id=? ORDER BY id",
                new String[]{user()})) {
            while (c.moveToNext()) list.add(new LiveStreamCategoryIdDBModel(c.getString(0), c.getString(1), 0));
        }
        return list;
    }

    /** The series of a category in the panel's order. */
    public ArrayList<SeriesDBModel> getAllSeriesStreamsWithCategoryId(String categoryId) {
        return series("SELECT * FROM series_streams WHERE category_id=? AND user_id=? ORDER BY id", categoryId, user());
    }

    public SeriesDBModel getSeriesStreamsWithSeriesId(String seriesId) {
        // series_id is INTEGER while the argument is bound as text, and SQLite converts the bound
        // text for the comparison, so "42" finds 42. The method returns the first match or null.
        ArrayList<SeriesDBModel> list = series("SELECT * FROM series_streams WHERE series_id=? AND user_id=?", seriesId, user());
        return list.isEmpty() ? null : list.get(0);
    }

    // ---- Movies section (category rows, their sorting, favourites row; getAllFavourites serves Series too) ----

    /** The favourites of this type ("vod", "series", "live") of the logged-in user, whose id callers pass. */
    public ArrayList<FavouriteDBModel> getAllFavourites(String type, int userID) {
        return getAllFavouritesStreamIDs(type);
    }

    /** The stream a favourite names (null when the playlist no longer holds it). */
    public LiveStreamsDBModel getLiveStreamFavouriteRow(String categoryID, String streamID) {
        // Both the category and the stream id must match. A null categoryID is bound as "" because
        // a null string argument cannot be bound.
        ArrayList<LiveStreamsDBModel> list = streams("SELECT * FROM streams WHERE category_id=? AND stream_id=? AND user_id=?",
                categoryID == null ? "" : categoryID, streamID, user());
        return list.isEmpty() ? null : list.get(0);
    }

    /** The VOD categories in the panel's order. */
    public ArrayList<LiveStreamCategoryIdDBModel> getAllMovieCategories() {
        return categories("movie_categories");
    }

    /**
     * A category's movies or live channels (type "movie" / "live"; category "0": all of them) in the order Settings → Sorting
     * keeps: "1" recently added, "2" A-Z, "3" Z-A, else the panel's.
     */
    public ArrayList<LiveStreamsDBModel> getStreamsWithCategoryIdSorted(String type, String categoryId, String sort) {
        // For example, sort "2" gives ORDER BY name COLLATE NOCASE, so "apple" comes before
        // "Banana". NOCASE folds only ASCII letters. An unknown or null sort keeps id order.
        String order = "1".equals(sort) ? "CAST(added AS INTEGER) DESC" : "2".equals(sort) ? "name COLLATE NOCASE"
                : "3".equals(sort) ? "name COLLATE NOCASE DESC" : "id";
        // Category "0" drops the category filter, and the argument array shrinks to match the
        // placeholders.
        boolean all = "0".equals(categoryId);
        return streams("SELECT * FROM streams WHERE stream_type=?" + (all ? "" : " AND category_id=?") + " AND user_id=? ORDER BY " + order,
                all ? new String[]{type, user()} : new String[]{type, categoryId, user()});
    }

    // ---- Live TV (categories with counts, favourite and recently watched channels, a channel's programmes) ----

    /** The live categories with how many channels each holds. */
    public ArrayList<LiveStreamCategoryIdDBModel> getLiveCategoriesWithCount() {
        ArrayList<LiveStreamCategoryIdDBModel> list = new ArrayList<>();
        // The correlated subquery counts the user's live rows per category, so a category with no
        // channels shows 0 rather than being dropped. A channel whose category_id has no category
        // row is counted nowhere.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT c.category_id, c.category_name, (SELECT COUNT(*) FROM streams s"
                + " WHERE s.stream_type='live' AND s.category_id=c.category_id AND s.user_id=c.user_id) FROM live_categories c"
                + " WHERE c.user_id=? ORDER BY c.id", new String[]{user()})) {
            while (c.moveToNext()) list.add(new LiveStreamCategoryIdDBModel(c.getString(0), c.getString(1), c.getInt(2)));
        }
        return list;
    }

    public int getFavouriteCount(String type, int userID) {
        return count("SELECT COUNT(*) FROM favourites WHERE type=? AND user_id=?", type, String.valueOf(userID));
    }

    public ArrayList<LiveStreamsDBModel> getLiveFavouriteChannels() {
        // With an inner join, a favourite whose channel has left the playlist is skipped rather
        // than returned empty. ORDER BY f.id returns favourites in the order they were added.
        return streams("SELECT s.* FROM favourites f JOIN streams s ON s.stream_id=CAST(f.stream_id AS TEXT) AND s.stream_type='live'"
                + " AND s.user_id=f.user_id WHERE f.type='live' AND f.user_id=? ORDER BY f.id", user());
    }

    /** The channels watched last first. */
    public ArrayList<LiveStreamsDBModel> getLiveRecentlyWatchedChannels() {
        // This is also an inner join, so history entries for channels no longer in the playlist
        // are left out of the result but stay in the table.
        return streams("SELECT s.* FROM live_recent r JOIN streams s ON s.stream_id=r.stream_id AND s.stream_type='live'"
                + " AND s.user_id=r.user_id WHERE r.user_id=? ORDER BY r.id DESC", user());
    }

    /** Records the channel as watched now, keeping the [limit] channels watched last. */
    public void addToLiveRecentlyWatched(String streamID, int limit) {
        // There are three steps in order: insert the new view, drop older rows of the same
        // channel, then drop everything beyond the newest limit rows. Deduplicating before
        // trimming means limit counts distinct channels. For example, with limit 3 and history A,
        // B, C, viewing A leaves A, C, B (newest first); viewing D then pushes B out.
        ContentValues v = new ContentValues();
        v.put("stream_id", streamID);
        ArrayList<ContentValues> rows = new ArrayList<>();
        rows.add(v);
        insertAll("live_recent", rows);
        deleteChannelsHistoryDuplicate();
        // limit is concatenated into the SQL. A limit of 0 empties the history, while a negative
        // limit means no limit in SQLite and keeps everything.
        getWritableDatabase().execSQL("DELETE FROM live_recent WHERE user_id=? AND id NOT IN (SELECT id FROM live_recent"
                + " WHERE user_id=? ORDER BY id DESC LIMIT " + limit + ")", new Object[]{user(), user()});
    }

    /** The default source's programmes of the channel, in the order they run. */
    public ArrayList<XMLTVProgrammePojo> getEPG(String channelID) {
        ArrayList<XMLTVProgrammePojo> list = new ArrayList<>();
        // A null channelID is bound as "". start is a fixed-width digit string, so ORDER BY start
        // is chronological.
        try (Cursor c = getReadableDatabase().rawQuery(EPG_COLUMNS + " WHERE channel_id=? AND user_id=?" + DEFAULT_SOURCE + " ORDER BY start",
                new String[]{channelID == null ? "" : channelID, user()})) {
            while (c.moveToNext()) list.add(programme(c));
        }
        return list;
    }

    /** The programme each channel shows at [now] ("yyyyMMddHHmmss", as the guide is stored) in the default source, by channel id. */
    public HashMap<String, XMLTVProgrammePojo> getEPGNow(String now) {
        HashMap<String, XMLTVProgrammePojo> map = new HashMap<>();
        // A programme is current when start <= now < stop, so one ending exactly at now is left
        // out in favour of the next. If overlapping rows match one channel, HashMap.put keeps
        // whichever row the cursor returns last.
        try (Cursor c = getReadableDatabase().rawQuery(EPG_COLUMNS + " WHERE user_id=? AND start<=? AND stop>?" + DEFAULT_SOURCE,
                new String[]{user(), now, now})) {
            while (c.moveToNext()) map.put(c.getString(0), programme(c));
        }
        return map;
    }

    /**
     * programme() reads columns by index in this order, and getEPGNow takes column 0, channel_id,
     * as the map key.
     */
    private static final String EPG_COLUMNS = "SELECT channel_id, title, description, start, stop, source_ref FROM epg";

    /** The guide shown is the default source's (each source's programmes are kept under its id). */
    private static final String DEFAULT_SOURCE = " AND source_ref=(SELECT id FROM epg_sources WHERE is_default='1' AND user_id=epg.user_id)";

    private static XMLTVProgrammePojo programme(Cursor c) {
        XMLTVProgrammePojo p = new XMLTVProgrammePojo();
        p.setChannel(c.getString(0));
        p.setTitle(c.getString(1));
        p.setDesc(c.getString(2));
        p.setStart(c.getString(3));
        p.setStop(c.getString(4));
        p.setSourceRef(c.getString(5));
        return p;
    }

    // ---- Players (where playback stopped) ----
    /** Where the player left this movie or episode (type 'movie' or 'series'): it replaces the earlier row. */
    public void addToRecentWatch(String type, String streamID, String seriesID, Integer seasonNum, String extension, long elapsedMs,
                                 long durationSec) {
        // Deleting first keeps one row per type and stream id, and the new row's higher id marks
        // it as the latest watch for the readers that sort by id.
        deleteForUser("recent_watch", "type=? AND stream_id=?", type, streamID);
        ContentValues v = new ContentValues();
        v.put("type", type);
        v.put("stream_id", streamID);
        v.put("series_id", seriesID);
        v.put("season_num", seasonNum);
        v.put("container_extension", extension);
        // The text columns and the integer columns get the same values, so readers of either pair
        // see the same progress.
        v.put("elapsed_time", String.valueOf(elapsedMs));
        v.put("duration_sec", String.valueOf(durationSec));
        v.put("movie_elapsed_time", elapsedMs);
        v.put("movie_duration", durationSec);
        // If the insert fails, the delete above has already run, so the stream is left with no
        // progress row.
        insertAll("recent_watch", java.util.Collections.singletonList(v));
    }

    // ---- Master search ----

    /** The live channels or movies (stream_type "live" / "movie") whose name holds the text, in the panel's order. */
    public ArrayList<LiveStreamsDBModel> searchStreams(String type, String text) {
        // instr on LOWER of both sides finds the text anywhere in the name, ignoring case for
        // ASCII letters; unlike LIKE, % and _ in the text are matched literally.
        return streams("SELECT * FROM streams WHERE stream_type=? AND instr(LOWER(name), LOWER(?)) > 0 AND user_id=? ORDER BY id",
                type, text, user());
    }

    /** The series whose name holds the text, in the panel's order. */
    public ArrayList<SeriesDBModel> searchSeries(String text) {
        // This uses the same matching as searchStreams, applied to series names.
        return series("SELECT * FROM series_streams WHERE instr(LOWER(name), LOWER(?)) > 0 AND user_id=? ORDER BY id", text, user());
    }
}
