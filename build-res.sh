#!/usr/bin/env bash
# Compile src/main/res and the res/ of every AAR on the class path (unpacked by aar-extension)
# with aapt2, link them with the manifest into target/app.ap_, write R.java for the app and every library package,
# and tell Robolectric where they are.  Usage: build-res.sh <classpath>  (exec-maven-plugin)
set -euo pipefail
T=${BUILD_DIR:-$PWD/target}; F=$T/flat
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf $F $T/pkgs.txt $T/generated-sources/r && mkdir -p $F $T/generated-sources/r $T/test-classes/com/android/tools $T/assets
flats=() n=0
IFS=: read -ra cp <<< "$1"
for jar in "${cp[@]}"; do
  [[ $jar == *-aar/classes.jar ]] || continue
  d=${jar%/classes.jar} n=$((n+1))
  [ -s "$d/R.txt" ] && printf '%s\t%s\n' "$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)" "$d/R.txt" >> $T/pkgs.txt
  [ -d "$d/res" ] || continue
  res=$d/res
  if grep -rqs '<macro ' "$res"/values*; then   # Debian's aapt2 (Android 10) knows no <macro>: inline them
    res=$T/aar-res/$n && rm -rf $res && mkdir -p $res && cp -r "$d"/res/. $res
    perl -0ne 'print "$1\t$2\n" while /<macro name="([^"]+)">(.*?)<\/macro>/gs' $res/values*/*.xml > $res.macros
    find $res -name '*.xml' | xargs perl -0pi -e 'BEGIN{open M,"'$res.macros'";local $/="\n";while(<M>){chomp;my($k,$v)=split/\t/;$m{$k}=$v}}
      s/\s*<macro name="[^"]+">.*?<\/macro>//gs; s/\@macro\/([\w.]+)/$m{$1}/g'
  fi
  printf '%s\t%s\n' "$res" "$F/$(printf %03d $n).zip"
done > $T/res-list.txt
# compile in parallel; link order: libraries deepest first, the app last (with -R the last one wins)
awk -F'\t' '{print $1; print $2}' $T/res-list.txt | xargs -n2 -P"$(nproc)" sh -c 'aapt2 compile --dir "$0" -o "$1"'
aapt2 compile --dir src/main/res -o $F/app.zip
for z in $(cut -f2 $T/res-list.txt | sort -r) $F/app.zip; do flats+=(-R "$z"); done
# pl.melraro.* and net.quamera.business.lib were modules of their own and read R of their own package
# -A: the app's assets (the onboarding module's composeResources: drawables, fonts, strings) go into the APK
aapt2 link -o $T/app.ap_ -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay -A src/main/assets \
  --extra-packages pl.melraro.calendar:pl.melraro.onboarding:net.quamera.business.lib --java $T/generated-sources/r --output-text-symbols $T/R.txt "${flats[@]}"
# R.java per library package with only the symbols of its R.txt, at the final ids (as AGP does):
# --extra-packages would copy the whole app R (45,000 lines) into every one of ~40 packages.
# A package whose R.java is checked in (its ids pinned by res/values/public*.xml) keeps that one.
for p in $(cut -f1 $T/pkgs.txt | sort -u); do
  ls src/*/java/${p//.//}/R.java >/dev/null 2>&1 && continue
  perl -e 'my($full,$pkg,@libs)=@ARGV; open F,$full; while(<F>){chomp; my($t,$c,$n,$v)=split/ /,$_,4; $v{"$c $n"}=[$t,$v]}
    for(@libs){open L,$_; while(<L>){my(undef,$c,$n)=split; $w{$c}{$n}=1 if $v{"$c $n"}}}
    print "package $pkg;\npublic final class R {\n";
    for my $c (sort keys %w){ print "  public static final class $c {\n";
      for my $n (sort keys %{$w{$c}}){ my($t,$v)=@{$v{"$c $n"}}; print "    public static final $t $n = $v;\n" } print "  }\n" }
    print "}\n"' $T/R.txt "$p" $(awk -F'\t' -v p="$p" '$1==p{print $2}' $T/pkgs.txt) \
    > "$(mkdir -p $T/generated-sources/r/${p//.//} && echo $T/generated-sources/r/${p//.//}/R.java)"
done
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_merged_assets=$T/assets
P
