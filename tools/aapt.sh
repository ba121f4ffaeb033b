# Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go to target/classes, their res
# into one aapt run with the app's res, which writes every package's R (the app's, its --extra-packages, each AAR's)
# and the resource apk that Robolectric loads. Debian's aapt reads only <item type="id">, not <id>.
set -e
exec < /dev/null  # standard input stays with the start command
cd target/aar
res=""; pk="com.zalnoren.applovin.core.ad:com.zalnoren.view.debug:com.zalnoren.webview"
for a in *.aar; do n=${a%.aar}; rm -rf $n; mkdir $n; (cd $n && unzip -qo ../$a)
  # a Kotlin module file renamed per AAR, so that two AARs' files of one name don't hide each other's functions
  [ -f $n/classes.jar ] && (mkdir -p ../classes && cd ../classes && unzip -qo ../aar/$n/classes.jar && \
    for m in $(unzip -Z1 ../aar/$n/classes.jar 'META-INF/*.kotlin_module' 2>/dev/null); do mv "$m" "META-INF/${n}__${m#META-INF/}"; done)
  [ -d $n/res ] && { find $n/res -name "*.xml" -path "*values*" -exec sed -i -E "s/<id name=(\"[^\"]*\")( *)\/>/<item type=\"id\" name=\1\2\/>/g" {} +; res="$res -S target/aar/$n/res"; }
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $n/AndroidManifest.xml | head -1); [ -n "$p" ] && pk="$pk:$p"
done
cd ../..
mkdir -p target/generated-sources/r
# the app's assets, and the tests' own (the resource apk serves only Robolectric)
assets=""; for d in src/main/assets src/test/assets; do [ -d $d ] && assets="$assets -A $d"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res $assets --extra-packages $pk \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_
