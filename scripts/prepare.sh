#!/bin/bash
# The generate-sources step of pom.xml, run from the project root after the AARs were copied to
# target/aars. 1) unpacks each AAR's classes.jar and libs/*.jar onto the class path
# (androidx.test ones onto the test class path); 2) makes the AARs' res/ readable by Debian's aapt
# v1 and runs it: target/resources.ap_ and ua.com.wl.potocki.R; 3) writes an R for each library
# package that inherits the app's.
set -euo pipefail
T=target G=target/generated-sources
rm -rf $T/aar $G/r $T/ids
mkdir -p $T/aar $T/classes $T/test-classes $G/r $T/ids/values
S=() PKGS=()
for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar) d=$T/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  case $n in androidx.test.*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $out; fi
  done
  [ $out = $T/classes ] || continue
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ]; then S+=(-S "$d/res"); fi
done

# aapt v1 (build tools 10) does not know what newer libraries use: rewrite copies of their res.
LIBRES=$T/aar/*/res
rm -rf $(ls -d $LIBRES/*-v[3-9][0-9] $LIBRES/*-v[1-9][0-9][0-9] $LIBRES/navigation 2>/dev/null)
# <macro>: drop the definitions, put each value where @macro/name is used.
MACROS=$(cat $LIBRES/values/values.xml | sed -n 's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|\1 \2|p')
FILES=$(grep -rlE '<macro|@macro/|<id |<dimen|lStar|name="android:' $LIBRES || true)
# shellcheck disable=SC2086
MACROS=$MACROS perl -0pi -e '
  BEGIN { %m = split /\s+/, $ENV{MACROS}; }
  s{^\s*<macro name=.*?</macro>\n}{}mg;
  1 while s{\@macro/(\w+)}{$m{$1}}g;
  s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<id name="([^"]+)">\s*</id>}{<item type="id" name="$1"/>}g;
  s{<dimen name="([^"]+)">([\d.]+%)</dimen>}{<item type="dimen" name="$1">$2</item>}g;
  s{\s*<attr name="android:lStar"\s*/>}{}g;
  s{\s+android:lStar="[^"]*"}{}g;
  s{<attr format="[^"]*" name="(android:\w+)"}{<attr name="$1"}g;
  s{<attr name="(android:\w+)" format="[^"]*"}{<attr name="$1"}g;
  s{(<declare-styleable.*?</declare-styleable>)}{ my %s; (my $b = $1) =~ s{(\s*<attr name="([^"]+)"\s*/>)}{$s{$2}++ ? "" : $1}ge; $b }gse;
' $FILES

# aapt v1 rejects forward @id references: declare every @+id once.
{ echo '<resources>'
  { grep -rhoE '@\+id/\w+' src/main/res $LIBRES || true; } | sort -u | sed 's|@+id/\(.*\)|  <item type="id" name="\1"/>|'
  echo '</resources>'; } > $T/ids/values/ids.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res -S $T/ids "${S[@]}" \
  -A src/main/assets --custom-package ua.com.wl.potocki -J $G/r -F $T/resources.ap_

# The app R's inner classes open for the library Rs to extend; core reads the lStar index dropped above.
R=$G/r/ua/com/wl/potocki/R.java
sed -i -e 's/public static final class/public static class/' \
  -e 's/^\(\s*\)public static final int ColorStateListItem_lStar\s*=\s*\([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar=\2;/' $R
CLASSES=$(sed -n 's/^    public static class \(\w*\) {/\1/p' $R)
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$p" = ua.com.wl.potocki ] && continue
  mkdir -p "$G/r/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for c in $CLASSES; do echo "  public static class $c extends ua.com.wl.potocki.R.$c {}"; done
    echo "}"; } > "$G/r/${p//.//}/R.java"
done

rm -rf $T/aars  # copied afresh by the next build, so no stale version stays behind
