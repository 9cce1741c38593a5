#!/usr/bin/env bash
# Build step (generate-sources): puts every AAR's classes on the class path, links the app's and the AARs'
# resources with aapt2 into R.java and a resource APK for Robolectric, and readies the Kotlin Android
# Extensions plugin. Usage: prepare-android.sh <project dir> <target dir>
set -euo pipefail
base=$1 target=$2
fw=/usr/share/android-framework-res/framework-res.apk
aars=$target/aars work=$target/aar-exploded flat=$target/res-flat gen=$target/generated-sources/r
if [ ! -f "$work/.done" ] || [ ! -d "$target/classes/androidx" ]; then  # the AARs once per target folder
rm -rf "$work" "$flat"
mkdir -p "$work" "$flat" "$target/classes" "$target/test-classes/com/android/tools" "$target/assets"
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar) dir=$work/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    aapt2 compile --legacy --dir "$dir/res" -o "$flat/$name.zip"
  fi
  if [ -s "$dir/R.txt" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$work/packages.txt"
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets/"
done
rm -rf "$target/classes/META-INF/versions" "$target/classes/META-INF/MANIFEST.MF" "$target/classes/module-info.class"
touch "$work/.done"
fi
rm -rf "$gen" "$flat/app.zip"
mkdir -p "$gen" "$target/test-classes/com/android/tools"
overlays=()
for zip in "$flat"/*.zip; do overlays+=(-R "$zip"); done
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/assets/"
aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
extra=$(sort -u "$work/packages.txt" | paste -sd: -)
aapt2 link -I "$fw" --warn-manifest-validation --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay "${overlays[@]}" \
  -R "$flat/app.zip" -A "$target/assets" --java "$gen" --custom-package ir.welsaza.wellevex.people \
  --extra-packages "$extra" -o "$target/resources.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_resource_apk=$target/resources.apk
android_custom_package=ir.welsaza.wellevex.people
PROPS
kext=$target/kext
java -cp "$kext/asm.jar:$kext/asm-commons.jar:$kext/asm-tree.jar" "$base/scripts/RemapKotlinPlugin.java" \
  "$kext/kotlin-android-extensions.jar" "$kext/android-extensions-remapped.jar"
