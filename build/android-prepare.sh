#!/usr/bin/env bash
# Run by Maven at generate-sources: puts the AARs' classes on the class path, links the resources with aapt
# (making xyz.syvovex.kom.R and the AndroidX R classes), builds the native player stand-in and writes the
# config that Robolectric reads the linked resources from.
# Arguments: the build directory (target) and the JDK's home.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
java_home=$2
main=$root/src/main
res_args=(-S "$main/res")
packages=()

# unpack each AAR; its classes go to the folder of its scope
for scope in main test; do
  classes=$target/classes
  [ "$scope" = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  for aar in "$target"/aar/"$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] && (cd "$classes" && jar xf "$dir/classes.jar" && rm -rf META-INF)
    if [ "$scope" = main ]; then
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

generated=$target/generated-sources/r
mkdir -p "$generated"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" \
  --extra-packages "$extra" -A "$main/assets" -J "$generated" -F "$target/resources.ap_"

# the player's native library stand-in
mkdir -p "$target/native"
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$target/native/librallavio_android.so" "$root/stubs/native/rallavio_android.c"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
android_custom_package=xyz.syvovex.kom
EOF
