#!/usr/bin/env bash
# Fetches androidx without its POMs, which Maven can't follow, unpacks the classes into
# target/classes and compiles the resources into target/nowtice.apk, which Robolectric reads.
set -e
cd "$(dirname "$0")"
T=target/android
AARS="androidx.activity 1.9.3 activity activity-compose
androidx.annotation 1.8.1 annotation-jvm.jar
androidx.arch.core 2.2.0 core-runtime core-common.jar
androidx.collection 1.4.4 collection-jvm.jar
androidx.compose.animation 1.7.6 animation-android animation-core-android
androidx.compose.foundation 1.7.6 foundation-android foundation-layout-android
androidx.compose.material 1.7.6 material-icons-core-android material-icons-extended-android material-ripple-android
androidx.compose.material3 1.3.1 material3-android
androidx.compose.runtime 1.7.6 runtime-android runtime-saveable-android
androidx.compose.ui 1.7.6 ui-android ui-geometry-android ui-graphics-android ui-text-android ui-unit-android ui-util-android ui-test-android ui-test-junit4-android
androidx.core 1.13.1 core core-ktx
androidx.customview 1.0.0 customview-poolingcontainer
androidx.emoji2 1.3.0 emoji2
androidx.lifecycle 2.8.7 lifecycle-runtime-android lifecycle-runtime-compose-android lifecycle-viewmodel-android lifecycle-viewmodel-savedstate lifecycle-common-jvm.jar
androidx.savedstate 1.2.1 savedstate
androidx.test 1.5.0 core
androidx.test 1.8.0 monitor
androidx.test.espresso 3.5.0 espresso-core
androidx.test.espresso 3.7.0 espresso-idling-resource
androidx.test.ext 1.1.5 junit
androidx.tracing 1.1.0 tracing
org.hamcrest 1.3 hamcrest-library.jar
org.jetbrains.kotlinx 1.8.1 kotlinx-coroutines-test-jvm.jar"
if [ ! -f $T/unpacked ]; then
  mkdir -p $T target/classes
  echo "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version>
    <build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version>
    <configuration><outputDirectory>aar</outputDirectory><artifactItems>$(echo "$AARS" | while read -r g v as; do
      for a in $as; do echo "<artifactItem><groupId>$g</groupId><artifactId>${a%.jar}</artifactId><version>$v</version><type>$([ $a = ${a%.jar} ] && echo aar || echo jar)</type></artifactItem>"; done
    done)</artifactItems></configuration></plugin></plugins></build></project>" > $T/pom.xml
  mvn -q -f $T/pom.xml dependency:copy
  for f in $T/aar/*.aar; do unzip -qo "$f" -d "${f%.aar}"; done
  for j in $T/aar/*.jar $T/aar/*/classes.jar $T/aar/*/libs/*.jar; do unzip -qo "$j" -d target/classes; done
  # Android 10's aapt knows neither <id> nor API 31's android:lStar; a local attr keeps core's field.
  sed -i -e 's|<id name=|<item type="id" name=|g' -e 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|' \
    $T/aar/*/res/values*/*.xml
  touch $T/unpacked
fi
# The committed R.java stays the app's R: a public.xml made from it gives its resources those ids,
# and aapt writes R classes only for the libraries.
mkdir -p $T/public/values $T/gen
awk 'BEGIN {print "<resources>"} / class / {t = $5} / int / {n = $4; if (t == "style") gsub("_", ".", n)
  sub(";", "", $6); print "<public type=\"" t "\" name=\"" n "\" id=\"" $6 "\"/>"} END {print "</resources>"}' \
  src/main/java/com/welranix/nowtice/R.java > $T/public/values/public.xml
S=; P=
for d in $T/aar/*/; do
  [ ! -d $d/res ] || S="$S -S $d/res"
  [ ! -s $d/R.txt ] || P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
P=${P#:}
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res -S $T/public $S --custom-package ${P%%:*} --extra-packages ${P#*:} -J $T/gen -F target/nowtice.apk
javac -nowarn -d target/classes $(find $T/gen -name R.java)
