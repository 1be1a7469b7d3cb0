#!/usr/bin/env bash
# Prepares the Android parts that Maven can't: unpacks the AARs (their classes onto the class
# paths, their resources for aapt), makes R and resources.ap_ with Debian's aapt, and writes the
# config Robolectric reads. Run by the pom in generate-sources.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r" && mkdir -p "$t/aar" "$t/generated-sources/r" "$t/android" "$t/classes" "$t/test-classes/com/android/tools"
res=() pkgs=()
unpack() { # $1 aar, $2 classes dir
  local d=$t/aar/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
}
IFS=: read -ra main < "$t/aars-main.txt" || true
for a in "${main[@]}"; do unpack "$a" "$t/classes"; done
IFS=: read -ra all < "$t/aars-test.txt" || true
for a in "${all[@]}"; do [[ " ${main[*]} " == *" $a "* ]] || unpack "$a" "$t/test-classes"; done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/android/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.service.lsdigital\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/android/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
