#!/usr/bin/env bash
# Android part of the Maven build, run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin:build-classpath wrote the AAR file lists target/aars-main.txt
# (compile+runtime scope) and target/aars-all.txt (any scope).
#   1. unpacks each AAR into target/aar/<artifactId>-<version>/ (once) and patches its res/ for aapt v1;
#   2. puts each AAR's classes.jar (+ libs/*.jar) into target/classes (test-only AARs: target/test-classes),
#      so that kotlinc, javac and Surefire all see them (those dirs are on every classpath);
#   3. runs Debian's aapt (v1) over the app's res + every AAR's res: R.java for the app package and
#      for each library package -> target/generated-sources/r, and the binary resource APK
#      target/resources.ap_ (resources.arsc + compiled XML + manifest + assets);
#   4. writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
# Usage: android-res.sh <project basedir> <project build dir>
set -euo pipefail
shopt -s nullglob
base=$1
build=$2
app_package=com.galvalio.smartersprolive
compile_sdk=35                         # = the android-all jar the code compiles against
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
aars=$build/aar
gen=$build/generated-sources/r

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip missing: apt-get install -y unzip" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

# Library res is compiled by aapt2 against a newer android.jar; aapt v1 + framework-res.apk (API 29)
# rejects three constructs, rewritten in the unpacked copy:
#  - <id name="x"/>                         -> <item type="id" name="x"/>
#  - <attr format=".." name="android:x"/>   -> <attr name="android:x"/>  (android attrs can't be redeclared)
#  - android attrs newer than API 29 (here only android:lStar, API 31, androidx.core >= 1.7):
#      <attr name="android:x"/> in a styleable -> local attr "android_x": the R.styleable field keeps
#                                                 its name (Foo_android_x), so compiled library code links
#      <item name="android:x">..</item>        -> removed
#      android:x=".." on an XML element        -> removed
fw_attrs=$(aapt dump resources "$framework" 2>/dev/null \
  | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\).*#\1#p' | sort -u)
patch_res() { # <res dir>
  local res=$1 used x
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*/*.xml' -type f -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    {} +
  used=$( { grep -rhoE '(name="android:[A-Za-z0-9_]+"|[[:space:]]android:[A-Za-z0-9_]+=)' "$res" || true; } \
    | sed -E 's/^(name="|[[:space:]])android://; s/["=]+$//' | sort -u)
  for x in $(comm -13 <(echo "$fw_attrs") <(echo "$used")); do
    echo "android-res: $(basename "$(dirname "$res")"): android:$x is newer than framework-res.apk, patched"
    grep -rlZ "android:$x\b" "$res" | xargs -0 -r sed -i -E \
      -e "s#<attr name=\"android:$x\"[[:space:]]*/>#<attr name=\"android_$x\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>#g" \
      -e "s#<item name=\"android:$x\">[^<]*</item>##g" \
      -e "s#[[:space:]]android:$x=\"[^\"]*\"##g"
  done
}

unpack() { # <classes dir> <aar files...>; prints the unpacked dirs
  local out=$1 aar dir jar
  shift
  mkdir -p "$out"
  for aar in "$@"; do
    dir=$aars/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      patch_res "$dir/res" >&2
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      unzip -q -o "$jar" -d "$out"
    done
    echo "$dir"
  done
  # keep META-INF/*.kotlin_module: kotlinc needs them to see top-level/extension functions
  rm -rf "$out/module-info.class" "$out/META-INF/versions" "$out/META-INF/MANIFEST.MF"
}

read_list() { # <file with ':'-separated paths>
  [ -s "$1" ] || return 0
  tr ':' '\n' < "$1"
}
mapfile -t main_files < <(read_list "$build/aars-main.txt")
mapfile -t test_files < <(read_list "$build/aars-all.txt" | grep -v -x -F -f <(read_list "$build/aars-main.txt") || true)

# 1 + 2
mapfile -t main_aars < <(unpack "$build/classes" "${main_files[@]}")
unpack "$build/test-classes" "${test_files[@]}" >/dev/null

# 3. aapt: app res first (highest priority), then each library's res as an overlay
res_args=(-S "$base/src/main/res")
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
packages=()
for dir in "${main_aars[@]}"; do
  min=$( { grep -o '^minCompileSdk=[0-9]*' "$dir/META-INF/com/android/build/gradle/aar-metadata.properties" 2>/dev/null || true; } | cut -d= -f2)
  if [ -n "$min" ] && [ "$min" -gt "$compile_sdk" ]; then
    echo "android-res: WARNING: $(basename "$dir") wants compileSdk $min > $compile_sdk" >&2
  fi
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  [ -d "$dir/res" ] || continue
  res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

rm -rf "$gen"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$gen" -F "$build/resources.ap_"

# 4. Robolectric (binary resources mode) reads /com/android/tools/test_config.properties
mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$build/resources.ap_
android_custom_package=$app_package
EOF
