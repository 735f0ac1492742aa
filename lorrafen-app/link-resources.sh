#!/usr/bin/env bash
# Links the app's resources with the AARs' resources through Debian's aapt2 against
# framework-res.apk (API 29), which knows no later manifest element such as <queries>, so the
# manifest's check only warns: writes R.java for the app and every library package, the
# resource apk, and Robolectric's test_config.properties.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$app/.." && pwd)
aars="$root/android-libs/target/aar"
out="$app/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/res-flat" "$out/generated-sources/r" "$out/test-classes/com/android/tools"

libs=()
packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] || continue
  flat="$dir/res.flat.zip"
  if [ ! -f "$flat" ] || [ "$dir/.unpacked" -nt "$flat" ]; then
    aapt2 compile --dir "$dir/res" -o "$flat"
  fi
  libs+=(-R "$flat")
done

appflat="$out/res-flat/app.flat.zip"
rm -f "$appflat"
aapt2 compile --dir "$root/src/main/res" -o "$appflat"

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")

stable=()
[ -f "$root/src/main/stable-ids.txt" ] && stable=(--stable-ids "$root/src/main/stable-ids.txt")

extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'com.fenbevik.lorrafen' | sort -u | paste -sd: -)
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt2 link -o "$out/resources.ap_" -I "$framework" \
  --manifest "$root/src/main/AndroidManifest.xml" \
  --min-sdk-version 24 --target-sdk-version 34 \
  --warn-manifest-validation \
  --java "$out/generated-sources/r" --auto-add-overlay --extra-packages "$extra" \
  "${stable[@]}" "${assets[@]}" "${libs[@]}" "$appflat"

# androidx.core's ColorStateListItem_android_lStar (an API 31 attribute left out above)
# takes the index of its app-attribute twin.
grep -rl 'ColorStateListItem_lStar' "$out/generated-sources/r" | while read -r f; do
  sed -i 's/^\(\s*\)public static \(final \)\?int ColorStateListItem_lStar=\([0-9]*\);/&\n\1public static \2int ColorStateListItem_android_lStar=\3;/' "$f"
done

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.fenbevik.lorrafen
PROPS
