#!/bin/bash
# Does for Maven what the Android build did: puts the AARs' classes on the class path (target/classes),
# stages the sources less the exclusion lists (build/excluded/*.txt, Ant-style patterns relative to
# src/main/java), makes R and the resource apk with Debian's aapt, writes the synthetic view accessors
# and Robolectric's test_config.properties. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=cn.com.zalbenex.priderex
# The packages whose R the code imports: each gets one with the app's ids.
OWN_PACKAGES="com.priderex.intelligence_education com.priderex.common cn.dalrizo.live com.renvovan.rainbowchat
  com.norrinix.loader com.solvoto.book com.solvoto.school com.solvoto.setting com.solvoto.user com.solvoto.video
  com.telnevel.message"

# 1. AAR classes
mkdir -p "$T/classes"
# (again whenever the set of AARs changes)
ls -l "$T"/aar-files > "$T/aar-files.list"
if ! cmp -s "$T/aar-files.list" "$T/aar/.merged"; then
  rm -rf "$T/aar"; mkdir -p "$T/aar"
  for aar in "$T"/aar-files/*.aar; do
    dir="$T/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
    done
  done
  # (the Kotlin module files stay: kotlinc finds the AARs' top-level functions, e.g. liveData, through them)
  find "$T/classes/META-INF" -type f ! -name '*.kotlin_module' -delete
  # aapt (the first one, Debian's) reads what aapt2 wrote in the AARs' values once two forms are made plain
  find "$T"/aar/*/res -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
    s{\s*<attr name="android:lStar"\s*/>}{}g;
    s{(<declare-styleable\b.*?</declare-styleable>)}{my $b = $1; my %seen;
      $b =~ s{(\s*<attr name="([^"]+)"\s*/>)}{$seen{$2}++ ? "" : $1}ge; $b}gse;'
  cp "$T/aar-files.list" "$T/aar/.merged"
fi

# 2. Sources less the exclusion lists
rm -rf "$T/staging" "$T/stubs"
mkdir -p "$T/staging" "$T/stubs"
regex() { # Ant-style patterns -> one extended regex per line
  grep -hv '^\s*#' "$@" 2>/dev/null | sed -e 's/\s*$//' -e '/^$/d' -e 's|/$|/**|' \
    -e 's/[.+^$(){}|]/\\&/g' -e 's|\*\*/|@ANYDIR@|g' -e 's|\*\*|@ANY@|g' -e 's|\*|[^/]*|g' -e 's|?|[^/]|g' \
    -e 's|@ANYDIR@|(.*/)?|g' -e 's|@ANY@|.*|g' -e 's|^|^|' -e 's|$|$|'
}
regex build/excluded/*.txt > "$T/excluded.regex" || true
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$T/sources.txt"
if [ -s "$T/excluded.regex" ]; then
  grep -v -E -f "$T/excluded.regex" "$T/sources.txt" > "$T/included.txt" || true
else
  cp "$T/sources.txt" "$T/included.txt"
fi
tar -C src/main/java -cf - -T "$T/included.txt" | tar -C "$T/staging" -xf -
for lib in stubs/*/; do
  [ -d "$lib" ] && cp -r "$lib". "$T/stubs/"
done
echo "prepare: $(wc -l < "$T/included.txt") of $(wc -l < "$T/sources.txt") sources in the build"

# 3. R and the resource apk
res_args=(-S src/main/res)
packages=""
for pkg in $OWN_PACKAGES; do packages="$packages:$pkg"; done
for dir in "$T"/aar/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # The first commit holds R for a few AndroidX packages: those stay as they are.
  [ -n "$pkg" ] && [ ! -f "src/main/java/${pkg//.//}/R.java" ] && packages="$packages:$pkg"
done
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$T/generated-sources/r" \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" -I "$FRAMEWORK" \
  --extra-packages "${packages#:}" -F "$T/resources.ap_"
# androidx.core (1.6+) reads android:lStar (API 31), which this aapt's framework lacks and which the values rewrite
# above drops: its index stands for the app's own lStar attribute of the same styleable (core: see pom.xml).
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 -r perl -pi -e \
  's{^(\s*public static final int )ColorStateListItem_lStar( = \d+;)}{$1ColorStateListItem_lStar$2\n$1ColorStateListItem_android_lStar$2}'

# 4. Synthetic views of the Kotlin files
rm -rf "$T/generated-sources/synthetic"
java build/Synthetic.java "$T/staging" src/main/res "$T/generated-sources/synthetic" "$APP_PACKAGE.R"

# 5. Robolectric reads the manifest and the resource apk in its default (binary) mode
mkdir -p "$T/test-classes/com/android/tools"
{
  echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$PWD/$T/resources.ap_"
  [ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets"
  echo "android_custom_package=$APP_PACKAGE"
} > "$T/test-classes/com/android/tools/test_config.properties"
