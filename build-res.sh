#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes on the class path
# (target/classes), compiles the app's res with every AAR's res through aapt into R and
# target/resources.ap_, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-target}
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/assets
res=(-S src/main/res)
pkgs=()
for f in $T/aar-files/*.aar; do
    d=$T/aar/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes -x 'META-INF/*' >/dev/null; fi
        done
        # aapt v1 can't read aapt2's <id name=…/>
        grep -rl '<id name=' "$d" --include=*.xml | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
if [ -d src/main/assets ]; then cp -r src/main/assets/. $T/assets/; fi
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A $T/assets \
    --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.welberen.dispatch
EOF
