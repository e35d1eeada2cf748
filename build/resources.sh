#!/usr/bin/env bash
# Unpacks the library AARs (classes into the output folder, res for aapt), takes the two
# view-pager-indicator sources out of its apklib, and makes R and the resource APK with aapt.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/generated-sources/vpi/com/viewpagerindicator"
res_args=() packages=()
for aar in "$target"/aar/*.aar "$target"/aar/*.apklib; do
  name=$(basename "$aar"); dir="$target/aar/unpacked/${name%.*}"
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
vpi="$target/aar/unpacked/com.viewpagerindicator.library/src/com/viewpagerindicator"
cp "$vpi/CirclePageIndicator.java" "$vpi/PageIndicator.java" "$target/generated-sources/vpi/com/viewpagerindicator/"
extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
