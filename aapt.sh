#!/usr/bin/env bash
# Runs Debian's aapt over src/main/res and the support AARs' res: writes R for the app and for each
# library (their code reads their own R) and the resource APK that Robolectric loads. Puts the AARs'
# classes where the compiler (target/classes) and the tests (target/aar-test-classes) find them.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p aar classes aar-test-classes generated-sources/r
res=(-S ../src/main/res)
pkgs=()
for aar in aar-files/main/*.aar; do
  dir=aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d classes; fi
  done
done
for aar in aar-files/test/*.aar; do
  unzip -qo -p "$aar" classes.jar > aar-test.jar && unzip -qo aar-test.jar -d aar-test-classes
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_
