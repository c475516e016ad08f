#!/usr/bin/env bash
# Does for this Maven build what Android's own build would: unpacks every AAR that
# maven-dependency-plugin copied to TARGET/aar, puts its classes into TARGET/classes, runs
# Debian's aapt over the app's resources and the AARs' resources (R.java and the resource
# package), and writes the test_config.properties through which Robolectric finds them.
# Usage: android-resources.sh TARGET
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")" && pwd)
aar=$target/aar
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for file in "$aar"/*.aar; do
    dir=${file%.aar}
    rm -rf "$dir"
    unzip -q -o "$file" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$target/classes"
    fi
    if [ -n "$(find "$dir/res" -type f 2>/dev/null)" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ea.ache.clean
PROPERTIES
