#!/usr/bin/env bash
# Runs in Maven's initialize phase: unzips the classes of each aar (the app's and Robolectric's own)
# into the classes output, makes R and target/resources.ap_ with Debian's aapt over the app's and
# the aars' resources, and tells Robolectric where they are
# (com/android/tools/test_config.properties on the test classpath).
set -e
cd "$(dirname "$0")/.."
top=$(pwd)
mkdir -p target/classes target/test-classes/com/android/tools target/generated-sources/r src/main/assets
res=""; packages=""
for a in target/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    res="$res -S $d/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -J target/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
  -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$top/target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.drarivan.operation
PROPS
