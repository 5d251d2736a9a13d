#!/bin/sh
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied, puts their
# classes into the class output, and links the app's resources with Debian's aapt, which writes R
# for the app, for each library that reads its own R, and the resources apk that Robolectric reads.
# Arguments: the AAR folder, framework-res.apk, the build folder, the class output folder.
set -e
aars=$1 framework=$2 target=$3 classes=$4
mkdir -p "$classes" "$target/generated-sources/r"
res=""
packages="butterknife"
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # androidx.cardview's R is a committed source, so aapt makes no second one.
    if [ -s "$dir/R.txt" ] && [ "$package" != "androidx.cardview" ]; then
        packages="$packages:$package"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res $res -A src/main/assets -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" --extra-packages "$packages"
