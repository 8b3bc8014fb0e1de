#!/bin/sh
# Unpacks the AARs that Maven copied, and links the app's resources with theirs through Debian's aapt:
# R classes for the app and every library package, and the resource apk that Robolectric loads.
# Usage: build/link-resources.sh TARGET_DIR
set -e
target=$1
top=$(cd "$(dirname "$0")/.." && pwd)
for f in "$target"/aar-files/*.aar; do
    d="$target/aar/$(basename "$f" .aar)"
    if [ ! -d "$d" ]; then
        python3 -m zipfile -e "$f" "$d"
        # aapt 1 knows <item type="id"> only
        for v in "$d"/res/values*/*.xml; do
            [ -f "$v" ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$v"
        done
    fi
done
res=""
packages=":com.pelrolia.sdk"
for d in "$target"/aar/*; do
    if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
        res="$res -S $d/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$top/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$top/src/main/res" $res \
    -A "$top/src/main/assets" \
    --extra-packages "${packages#:}" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
