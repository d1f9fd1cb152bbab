#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each unpacked AAR's classes on the class
# path, makes R for the app and for every AAR with resources, and the resource APK that
# Robolectric reads (with the merged manifest, through test_config.properties).
set -euo pipefail
T=target
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  [ -d "$d" ] && [ ! "$aar" -nt "$d" ] || { rm -rf "$d"; mkdir -p "$d" && unzip -qo "$aar" -d "$d"; }
done
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
for jar in "$T"/aar/*/classes.jar "$T"/aar/*/libs/*.jar; do
  [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$T/classes"
done
args=() pkgs=()
for dir in "$T"/aar/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
for a in src/main/assets stubs/assets; do [ -d "$a" ] && assets+=(-A "$a"); done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.zenvonex.dlm
PROPS
