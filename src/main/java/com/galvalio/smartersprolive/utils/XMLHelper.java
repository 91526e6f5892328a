/*
 * Downloads an XMLTV-style EPG feed from the first active EPG source and turns each programme
 * element into an XMLTVProgrammePojo by acting as its own SAX content handler. get() reads the URL
 * and source id through LiveStreamDBHandler, then streams the document through startElement,
 * characters and endElement. startElement opens a programme and normalises its start, stop and
 * channel attributes, characters collects element text, and endElement stores title and desc and
 * appends the finished programme. Finished programmes build up in one shared list, which is handed
 * to the database in batches past 10000 and cleared when the write succeeds. Clearing AppConst's
 * XML_Process_running flag makes the next startElement empty the list and abort the parse.
 */
package com.galvalio.smartersprolive.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.galvalio.smartersprolive.database.LiveStreamDBHandler;
import com.galvalio.smartersprolive.database.MultiUserDBHandler;
import com.galvalio.smartersprolive.model.EPGSourcesModel;
import com.galvalio.smartersprolive.pojo.XMLTVProgrammePojo;

import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * One instance holds the state of a single parse, because the callbacks share programme, currTag,
 * currTagVal and the programmes list; two parses on one instance would mix their programmes.
 */
public final class XMLHelper extends DefaultHandler {
    /**
     * True from an element's start until the next element end; characters() appends text only
     * while it is set.
     */
    private boolean currTag;
    @Nullable
    private Context context;
    @NotNull
    private String URL_MAIN = "";
    @Nullable
    private LiveStreamDBHandler liveStreamDBHandler;
    @Nullable
    private MultiUserDBHandler multiuserdbhandler;

    @Nullable
    private SharedPreferences loginPreferencesAfterLogin;
    @Nullable
    private SharedPreferences.Editor loginPrefsEditor;

    @Nullable
    private SimpleDateFormat dateTimeFormat;
    @NotNull
    private String TAG = "XMLHelper";
    /**
     * Text gathered for the element most recently started; each startElement resets it, so a title
     * or desc holds only text before its first child element or its end.
     */
    @NotNull
    private String currTagVal = "";
    /**
     * Programmes added since the last batch write; a write is tried once this passes 10000, that
     * is on the 10001st programme.
     */
    private int testing_index;

    /**
     * Programme being built, non-null only between a programme start tag and its end tag; title,
     * desc and source ref are set only while it is open.
     */
    @Nullable
    private XMLTVProgrammePojo programme;
    /**
     * Id of the EPG source being parsed, stamped on every programme; stays "0" when no active
     * source has been found on this instance.
     */
    @NotNull
    private String source_ref = "0";
    /**
     * Programmes parsed but not yet written; the same list is returned by getPostsList and passed
     * to addEPGTesting2.
     */
    @NotNull
    private final ArrayList<XMLTVProgrammePojo> programmes = new ArrayList<>();

    @NotNull
    public final ArrayList<XMLTVProgrammePojo> getPostsList() {
        return this.programmes;
    }

    public XMLHelper() {
    }

    /**
     * Runs the whole fetch and parse on the calling thread; an Exception from the database, the
     * network or the parser is caught and logged, leaving whatever programmes were gathered so far
     * in the list.
     */
    public final void get(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.liveStreamDBHandler = new LiveStreamDBHandler(context);
            try {
                // Marks the parse as running; startElement aborts as soon as this flag reads
                // false.
                AppConst.INSTANCE.setXML_Process_running(true);
                this.loginPreferencesAfterLogin = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, 0); //Getting shared preference
                // Pattern of the 14-digit timestamp prefix; the stop branch in startElement reads
                // this field.
                this.dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);


                SharedPreferences preferences = this.loginPreferencesAfterLogin;
                if (preferences != null) {
                    preferences.getString(AppConst.LOGIN_PREF_USERNAME, "");
                }

                preferences = this.loginPreferencesAfterLogin;
                if (preferences != null) {
                    preferences.getString(AppConst.LOGIN_PREF_PASSWORD, "");
                }

                ArrayList<EPGSourcesModel> epgSourcesArrayListDataModel;
                LiveStreamDBHandler dbHandler = this.liveStreamDBHandler;
                if (dbHandler != null) {
                    epgSourcesArrayListDataModel = dbHandler.getActiveEPGSource();
                } else {
                    epgSourcesArrayListDataModel = null;
                }

                // Only the first active source is used; with none, URL_MAIN and source_ref keep
                // their earlier values, the empty and "0" defaults on a fresh instance.
                if (epgSourcesArrayListDataModel != null && epgSourcesArrayListDataModel.size() > 0) {
                    String epgUrl = epgSourcesArrayListDataModel.get(0).getEpgurl();
                    Intrinsics.checkNotNull(epgUrl);
                    this.URL_MAIN = epgUrl;
                    this.source_ref = String.valueOf(epgSourcesArrayListDataModel.get(0).getIdAuto());
                }


                // An empty URL skips the download, leaving the programmes list unchanged.
                if (this.URL_MAIN.length() > 0 && !StringsKt.equals(this.URL_MAIN, "", true)) {
                    SAXParserFactory spf = SAXParserFactory.newInstance();  //SAX
                    spf.setNamespaceAware(true); // the handler matches localName, which SAX fills in only then
                    SAXParser sp = spf.newSAXParser();
                    XMLReader xr = sp.getXMLReader();

                    // Do not resolve external entities; not every parser supports these features
                    try {
                        xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    } catch (Exception ignored) {
                    }
                    try {
                        xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    } catch (Exception ignored) {
                    }

                    // This object receives the events directly, so the parse fills this.programmes
                    // as it goes.
                    xr.setContentHandler(this);


                    URL u = new URL(this.URL_MAIN);
                    InputStream inputstream = u.openStream();


                    // The stream is handed to the parser with UTF-8 given as its encoding.
                    InputSource isource = new InputSource(inputstream);
                    isource.setEncoding("UTF-8");
                    xr.parse(isource);


                    inputstream.close();
                }
            } catch (Exception e) {
                Log.e(this.TAG, "Exception in get() XMLHelper: " + e.getMessage());
            }

    }

    @Override
    public void startElement(@Nullable String uri, @NotNull String localName, @Nullable String qName, @Nullable Attributes attributes) throws MySAXTerminatorException {
        Intrinsics.checkNotNullParameter(localName, "localName");


        // Once the running flag is false, the pending programmes are discarded and throwing the
        // terminator exception stops the SAX parse at this element.
        if (!AppConst.INSTANCE.getXML_Process_running()) {
            Log.e("honey","programs clear:"+this.programmes.size());
            this.programmes.clear();
            throw new MySAXTerminatorException();
        } else {

            this.currTag = true;
            this.currTagVal = "";


            // Matched case-sensitively here, unlike the case-insensitive name checks in
            // endElement.
            if (Intrinsics.areEqual(localName, "programme")) {
                this.programme = new XMLTVProgrammePojo();


                try {
                    // Record which attributes were seen so that missing ones are set to empty
                    // strings after the loop.
                    boolean start = false, stop = false, channel = false;
                    if (attributes != null && attributes.getLength() != 0) {

                        for(int z = 0; z < attributes.getLength(); ++z) {

                            // Attribute names are compared ignoring case, so START or Start also
                            // match.
                            if (attributes.getLocalName(z) != null && StringsKt.equals(attributes.getLocalName(z), "start", true)) {
                                try {

                                    this.dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                                    DateFormat format = this.dateTimeFormat;
                                    String value = attributes.getValue(z);
                                    Intrinsics.checkNotNullExpressionValue(value, "attributes.getValue(z)");
                                    // Keeps the first 14 characters, the yyyyMMddHHmmss part, so a
                                    // trailing offset such as " +0100" is dropped rather than
                                    // applied; a value shorter than 14 throws and goes to the
                                    // catch.
                                    String startValue = value.substring(0, 14);


                                    Date date = format.parse(startValue);

                                    Long milliseconds = null;
                                    if (date != null) {
                                        milliseconds = date.getTime();
                                    }
                                    Intrinsics.checkNotNull(this.dateTimeFormat);
                                    // Parsing and reformatting with the same pattern gives back a
                                    // 14-digit string in canonical form.
                                    String formattedDate = this.dateTimeFormat.format(milliseconds);


                                    if (this.programme != null) {
                                        this.programme.setStart(formattedDate);
                                    }
                                } catch (Exception e) {
                                    // Fallback for values that do not parse: with a space, the
                                    // text before the first space is kept as is, otherwise the
                                    // whole raw value.
                                    String value = attributes.getValue(z);
                                    Intrinsics.checkNotNullExpressionValue(value, "attributes.getValue(z)");
                                    if (StringsKt.contains(value, " ", false)) {
                                        String startValue = attributes.getValue(z);
                                        Intrinsics.checkNotNullExpressionValue(startValue, "attributes.getValue(z)");
                                        // Splitting "abc +0100" on single spaces gives [abc,
                                        // +0100]; a Kotlin split with limit 0 keeps trailing empty
                                        // entries, so "abc " gives [abc, ""] and the loop below
                                        // trims it.
                                        List split = (new Regex(" ")).split(startValue, 0);
                                        // Drop trailing empty parts of the split
                                        Collection collection = null;

                                        if (!split.isEmpty()) {
                                            // Walks backward to the last non-empty entry;
                                            // nextIndex()+1 is then the count to keep, e.g. [abc,
                                            // ""] stops at index 0 and keeps 1 entry.
                                            ListIterator iterator = split.listIterator(split.size());
                                            while (iterator.hasPrevious()) {
                                                String part = (String) iterator.previous();
                                                if (part.length() != 0) {
                                                    collection = CollectionsKt.take(split, iterator.nextIndex() + 1);
                                                    break;
                                                }
                                            }
                                        }
                                        if (collection == null) {
                                            collection = CollectionsKt.emptyList();
                                        }


                                        // Only parts[0] is used; a value of spaces alone trims to
                                        // an empty array, so parts[0] throws and the outer catch
                                        // ends attribute handling for this programme.
                                        String[] parts = (String[]) collection.toArray(new String[0]);
                                        if (this.programme != null) {
                                            this.programme.setStart(parts[0]);
                                        }
                                    } else if (this.programme != null) {
                                        this.programme.setStart(attributes.getValue(z));
                                    }


                                }
                                start = true;
                            } else if (attributes.getLocalName(z) != null && StringsKt.equals(attributes.getLocalName(z), "stop", true)) {
                                try {

                                    // Reuses the format built for start; if it is null,
                                    // milliseconds stays null, the format call throws, and the
                                    // value goes through the same space-splitting fallback as
                                    // start.
                                    DateFormat format = this.dateTimeFormat;
                                    Long milliseconds = null;
                                    if (format != null) {
                                        String value = attributes.getValue(z);
                                        Intrinsics.checkNotNullExpressionValue(value, "attributes.getValue(z)");
                                        String stopValue = value.substring(0, 14);

                                        Date date = format.parse(stopValue);
                                        if (date != null) {
                                            milliseconds = date.getTime();
                                        }
                                    }

                                    Intrinsics.checkNotNull(this.dateTimeFormat);
                                    String formattedDate = this.dateTimeFormat.format(milliseconds);



                                    if (this.programme != null) {
                                        this.programme.setStop(formattedDate);
                                    }
                                } catch (Exception e) {
                                    String value = attributes.getValue(z);
                                    Intrinsics.checkNotNullExpressionValue(value, "attributes.getValue(z)");
                                    if (StringsKt.contains(value, " ", false)) {
                                        String stopValue = attributes.getValue(z);
                                        Intrinsics.checkNotNullExpressionValue(stopValue, "attributes.getValue(z)");
                                        List split = (new Regex(" ")).split(stopValue, 0);
                                        // Drop trailing empty parts of the split
                                        Collection collection = null;

                                        if (!split.isEmpty()) {
                                            ListIterator iterator = split.listIterator(split.size());
                                            while (iterator.hasPrevious()) {
                                                String part = (String) iterator.previous();
                                                if (part.length() != 0) {
                                                    collection = CollectionsKt.take(split, iterator.nextIndex() + 1);
                                                    break;
                                                }
                                            }
                                        }
                                        if (collection == null) {
                                            collection = CollectionsKt.emptyList();
                                        }

                                        String[] parts = (String[]) collection.toArray(new String[0]);
                                        if (this.programme != null) {
                                            this.programme.setStop(parts[0]);
                                        }
                                    } else if (this.programme != null) {
                                        this.programme.setStop(attributes.getValue(z));
                                    }
                                }

                                stop = true;
                            } else if (attributes.getLocalName(z) != null && StringsKt.equals(attributes.getLocalName(z), "channel", true)) {
                                if (this.programme != null) {
                                    // The channel value is stored exactly as given.
                                    this.programme.setChannel(attributes.getValue(z));
                                }
                                channel = true;
                            }
                        }
                    }

                    // Attributes that never appeared default to empty strings rather than staying
                    // unset.
                    if (!start && this.programme != null) {
                        this.programme.setStart("");
                    }
                    if (!stop && this.programme != null) {
                        this.programme.setStop("");
                    }
                    if (!channel && this.programme != null) {
                        this.programme.setChannel("");
                    }
                } catch (Exception e) {
                }

            }
        }
    }

    @Override
    public void characters(@Nullable char[] ch, int start, int length) {
        if (this.currTag) {
            String value;
            try {
                value = this.currTagVal;
                Intrinsics.checkNotNull(ch);
                value = value + new String(ch, start, length);
            } catch (Exception e) {
                value = "";
            }

            this.currTagVal = value;
        }

    }

    @Override
    public void endElement(@Nullable String uri, @NotNull String localName, @Nullable String qName) {
        Intrinsics.checkNotNullParameter(localName, "localName");
        // Stops collection, so text after a child element closes is not added to the parent's
        // value.
        this.currTag = false;
        // Each end tag inside an open programme re-stamps the source id, so the programme carries
        // it by the time it is stored.
        if (this.programme != null && this.programme != null)
             this.programme.setSourceRef(this.source_ref);



        // Names match ignoring case here; title and desc outside a programme are dropped because
        // programme is null then.
        if (StringsKt.equals(localName, "title", true)) {

            if (this.programme != null) {
                this.programme.setTitle(this.currTagVal);
            }
        } else if (StringsKt.equals(localName, "desc", true)) {

            if (this.programme != null) {
                this.programme.setDesc(this.currTagVal);
            }
        } else if (StringsKt.equals(localName, "programme", true)) {

            // An end tag matched here with no open programme makes this check throw, which ends
            // the parse and is logged by get().
            Intrinsics.checkNotNull(this.programme);
            this.programmes.add(this.programme);
            ++this.testing_index;
            // On the 10001st programme the counter resets and the whole pending list goes to
            // addEPGTesting2; the list is cleared only when that returns true, so after a failed
            // write the next batch resends the earlier programmes too.
            if (this.testing_index > 10000) {
                this.testing_index = 0;
                if (this.liveStreamDBHandler != null) {

                    LiveStreamDBHandler dbHandler = this.liveStreamDBHandler;
                    Boolean added;
                    if (dbHandler != null) {
                        added = dbHandler.addEPGTesting2(this.programmes);
                    } else {
                        added = null;
                    }

                    Intrinsics.checkNotNull(added);
                    if (added.booleanValue()) {
                        this.programmes.clear();
                    }
                }
            }

            // Clearing programme keeps later title and desc elements outside a programme from
            // touching it.
            this.programme = null;
        }



    }

      public final boolean getCurrTag() {
        return this.currTag;
    }
    /**
     * Changing currTag from outside during a parse alters whether characters() collects text.
     */
    public final void setCurrTag(boolean currTag) {
        this.currTag = currTag;
    }

    @NotNull
    public final String getCurrTagVal() {
        return this.currTagVal;
    }

    public final void setCurrTagVal(@NotNull String currTagVal) {
        Intrinsics.checkNotNullParameter(currTagVal, "<set-?>");
        this.currTagVal = currTagVal;
    }

    @Nullable
    public final SimpleDateFormat getDateTimeFormat() {
        return this.dateTimeFormat;
    }

    /**
     * A format set here is replaced at the next start attribute, but a stop attribute read before
     * one uses it.
     */
    public final void setDateTimeFormat(@Nullable SimpleDateFormat dateTimeFormat) {
        this.dateTimeFormat = dateTimeFormat;
    }

    @NotNull
    public final String getTAG() {
        return this.TAG;
    }

    /**
     * Tag used for the log line written when get() fails.
     */
    public final void setTAG(@NotNull String tag) {
        Intrinsics.checkNotNullParameter(tag, "<set-?>");
        this.TAG = tag;
    }
}
