#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied, puts their
# classes on the class path and builds R.java and the resources apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/target"
unpack() { # unpack AARS_DIR CLASSES_DIR
    for aar in "$1"/*/*.aar; do
        dir=${aar%.aar}
        mkdir -p "$dir" "$2"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*'; fi
        done
    done
}
unpack aars classes
unpack test-aars test-classes
res=() packages=()
for manifest in aars/*/*/AndroidManifest.xml; do
    dir=$(dirname "$manifest")
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -m -f --auto-add-overlay \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" -A ../stubs/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J generated-sources/r -F resources.apk
# Robolectric finds the app's resources, manifest and assets through this file.
echo "android_resource_apk=$PWD/resources.apk" > test-classes/com/android/tools/test_config.properties
