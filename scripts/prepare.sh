#!/usr/bin/env bash
# Before the compile: unpacks the AARs that Maven copied, links the app's and the AARs' resources
# with aapt (R classes and the resources apk Robolectric reads), and lays out the sources that are
# in the build (src/main/java less the files of left-out.txt).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
build=${1:-$root/target}
left_out=${2:-$root/left-out.txt}
framework=/usr/share/android-framework-res/framework-res.apk

# AARs: classes.jar (and libs/*.jar) onto the class path, res/ to aapt
rm -rf "$build/aar" "$build/classes" "$build/kotlin-classes" "$build/generated-sources/r"
mkdir -p "$build/aar" "$build/classes" "$build/generated-sources/r"
res_args=() packages=()
for aar in "$build"/aars/*.aar; do
  [ -e "$aar" ] || continue
  dir="$build/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -e "$jar" ] || continue
    unzip -q -o "$jar" -d "$build/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
    # Kotlin finds top-level functions (lifecycleScope, isVisible ...) through the module files
    unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$build/classes" 2>/dev/null || [ $? -eq 11 ]
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # forms that Debian's aapt does not read: <id> tags, formats given to android: attrs
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -E -i \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<id name=/<item type="id" name=/g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# packages of the app's own code that read its resources through an R of their own
packages+=(com.zalvotia.oaid com.zalvotia.ttad.video com.therouter com.tencent.qcloud.tim.uikit com.zalvotia.common
  com.ixvavel.sixninexiu.lib com.zalvotia.agorapush tech.renlefen.mgp com.welretia.picture com.rg.ui com.lib.agora
  com.apm.applog com.chad.library androidx.media)

# resources: the app's res overlays nothing; AAR res are libraries (--auto-add-overlay)
app_res=()
[ -d "$root/src/main/res" ] && app_res=(-S "$root/src/main/res")
[ -d "$root/src/main/assets" ] && app_res+=(-A "$root/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${app_res[@]}" "${res_args[@]}" \
  -I "$framework" -J "$build/generated-sources/r" -F "$build/resources.ap_" \
  ${extra:+--extra-packages "$extra"}
mkdir -p "$build/classes/com/android/tools"
cat > "$build/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=com.ixvavel.sixninexiu
PROPS

# the sources in the build
sed -nE 's#^src/main/java(/[^:]+):.*#\1#p' "$left_out" > "$build/left-out.paths" 2>/dev/null || : > "$build/left-out.paths"
rm -rf "$build/src-included"
cp -r "$root/src/main/java" "$build/src-included"
(cd "$build/src-included" && sed 's#^/##' "$build/left-out.paths" | xargs -r rm -f)

# kotlinx.android.synthetic view accessors
rm -rf "$build/generated-sources/synthetic"
python3 "$root/scripts/synthetic.py" "$root/src/main/res" "$build/generated-sources/synthetic" "$build/classes" \
  "$build/src-included" "$root/stubs"
