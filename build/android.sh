#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aar, puts their
# classes on the class paths and makes R and the resource apk with Debian's aapt.
# Usage: android.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1 framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aar=$target/aar
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/aapt" "$target/aapt" "$aar/x"

unpack() { # aar file, classes dir
  local name dir
  name=$(basename "$1" .aar)
  dir=$aar/x/$name
  rm -rf "$dir" && mkdir -p "$dir"
  case "$name" in
    io.github.scwang90.*) # compiled against android.support: rewrite to androidx first
      java -cp "$aar/jetifier/*" "$base/build/Jetify.java" "$1" "$aar/x/$name-jetified.aar"
      unzip -q -o "$aar/x/$name-jetified.aar" -d "$dir" ;;
    *) unzip -q -o "$1" -d "$dir" ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"; done
  return 0
}

res_args=() packages=(com.daldalia.a25175utils)
for f in "$aar"/main/*.aar; do
  unpack "$f" "$target/classes"
  dir=$aar/x/$(basename "$f" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 10 reads no <id name="x"/> in values files
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for f in "$aar"/all/*.aar; do
  [ -f "$aar/main/$(basename "$f")" ] || unpack "$f" "$target/test-classes"
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/aapt" -F "$target/aapt/resources.ap_"
