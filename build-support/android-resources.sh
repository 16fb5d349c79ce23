#!/bin/bash
# Android side of the Maven build (run in generate-sources): unpacks each AAR that
# copy-dependencies gathered in target/aars, puts its classes on the class path (target/classes),
# compiles the app's and every library's res/ with Debian's aapt into R classes and
# target/resources.ap_, and writes the test_config.properties through which Robolectric reads them.
set -euo pipefail
base=$1
t=$2
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar-x"
res_args=()
pkgs=()
for aar in "$t"/aars/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"
    done
    if [ -d "$d/res" ]; then
      # Debian's aapt knows framework API 29: it wants <item type="id"> and no android:lStar.
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$t/r-gen"; mkdir -p "$t/r-gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$t/r-gen" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
find "$t/r-gen" -name '*.java' > "$t/r-gen.list"
javac -nowarn -encoding UTF-8 -d "$t/classes" @"$t/r-gen.list"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.app.tgtg
CFG
