#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to target/aar-files: its res/ and manifest stay in
# target/aar/<name>/ for the app's resource link, its classes go into target/classes.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p aar classes
for f in aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir="aar/$name"
  [ -f "$dir/.unpacked" ] && [ "$dir/.unpacked" -nt "$f" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$f" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d classes -x 'META-INF/MANIFEST.MF'
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d classes -x 'META-INF/MANIFEST.MF'; done
  # Debian's aapt2 links against framework-res of API 29: leave out what names newer system resources.
  case "$name" in
    androidx.core.core)
      sed -i '/<attr name="android:lStar"\/>/d' "$dir/res/values/values.xml" ;;
    com.google.android.material.material)
      rm -rf "$dir/res/values-v31" "$dir/res/color-v31" ;;
  esac
  touch "$dir/.unpacked"
done
