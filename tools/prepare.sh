#!/usr/bin/env bash
# Build step run by maven-antrun in generate-sources: unzips the AARs that
# maven-dependency-plugin copied into target/aars (compile scope into
# target/classes, test scope into target/test-classes), runs Debian's aapt to
# make R and the resources apk Robolectric reads, and writes the hosts file and
# key store that point the app's host names at the stand-in server.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar-res $T/generated-sources/r

# What the last run unzipped goes first, so a changed version doesn't linger.
for list in $T/unzipped-*.txt; do
  [ -f "$list" ] || continue
  dir=$(head -n1 "$list")
  tail -n +2 "$list" | while read -r f; do rm -f "$dir/$f"; done
  rm -f "$list"
done
rm -rf $T/aar-res/*

# The one support-library AAR is converted to AndroidX first.
jetify() {
  local in=$1 out=$T/jetified/$(basename "$1")
  mkdir -p $T/jetified
  [ "$out" -nt "$in" ] || java -cp "$T/jetifier/*" tools/Jetify.java "$in" "$out" >/dev/null
  echo "$out"
}

packages=()
resdirs=()
unpack() {  # $1 aar, $2 destination class folder
  local aar=$1 dest=$2 name work
  name=$(basename "$aar" .aar)
  case "$name" in appintro-*) aar=$(jetify "$aar");; esac
  work=$T/aar-res/$name
  mkdir -p "$work"
  unzip -qo "$aar" -d "$work"
  local list=$T/unzipped-$name.txt
  echo "$dest" > "$list"
  for jar in "$work/classes.jar" "$work"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -Z1 "$jar" | grep -v '/$' >> "$list" || true
    unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
  done
  if [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ]; then
    resdirs+=(-S "$work/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -n1)")
  fi
}
for aar in $T/aars/compile/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aars/test/*.aar; do [ -f "$aar" ] && unpack "$aar" $T/test-classes; done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version 21 --target-sdk-version 29 \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${resdirs[@]}" -A src/main/assets \
  --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_

# Every name the app's code asks for resolves to the stand-in server's address.
names="intro-api.example media.example media-host.example assets.example content.example themes.example cdn.example policy.example promo.home.arpa pixabay.com localhost $(hostname)"
echo "$STUB_ADDRESS $names" > $T/hosts
# A new host name needs a new key (its name list is kept beside it).
if [ ! -f $T/stub.p12 ] || [ "$(cat $T/stub.names 2>/dev/null)" != "$names" ]; then
  rm -f $T/stub.p12
  echo "$names" > $T/stub.names
  san=$(for n in $names; do printf 'dns:%s,' "$n"; done)
  keytool -genkeypair -storetype PKCS12 -keyalg RSA -keysize 2048 -alias stub \
    -dname CN=intro-api.example -ext "SAN=${san%,}" -validity 3650 \
    -storepass "$STUB_STOREPASS" -keypass "$STUB_STOREPASS" -keystore $T/stub.p12 >/dev/null 2>&1
fi
