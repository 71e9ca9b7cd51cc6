#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aars, puts their classes into target/classes, makes their res readable by Debian's aapt v1,
# and compiles the app's resources into R classes (target/generated-sources/r) and target/app.ap_.
set -euo pipefail
target=$1
top=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.unpacked"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # exit 11: a jar with nothing but META-INF
    [ -f "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes" || [ $? -eq 11 ]; }
    # Kotlin finds top-level declarations through the module files
    [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || [ $? -eq 11 ]; }
  done
done
# Framework attrs that API 29's framework-res knows; newer ones can't be used by aapt against it.
aapt dump resources "$framework" | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z_0-9]*\):.*/\1/p' > "$target/framework-attrs.txt"
python3 - "$target" <<'EOF'
import os, re, sys, shutil
target = sys.argv[1]
known = set(open(os.path.join(target, 'framework-attrs.txt')).read().split())
def newer(name):
    return name not in known
for aar in sorted(os.listdir(os.path.join(target, 'aar'))):
    res = os.path.join(target, 'aar', aar, 'res')
    if not os.path.isdir(res) or os.path.exists(res + '.rewritten'):
        continue
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2)
    for root, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml'):
                continue
            path = os.path.join(root, f)
            s = open(path, encoding='utf-8').read()
            o = s
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
            if os.path.basename(root).startswith('layout'):
                s = s.replace('"@id/', '"@+id/')
            s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
            s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
            s = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', s)
            # newer framework attrs: local attrs inside declare-styleable, dropped elsewhere
            s = re.sub(r'<attr name="android:([A-Za-z_0-9]+)"\s*/>', lambda m: m.group(0) if not newer(m.group(1)) else '<attr name="android_%s"/>' % m.group(1), s)
            s = re.sub(r'\s*<item name="android:([A-Za-z_0-9]+)"[^>]*>[^<]*</item>', lambda m: '' if newer(m.group(1)) else m.group(0), s)
            s = re.sub(r'\s+android:([A-Za-z_0-9]+)="[^"]*"', lambda m: '' if newer(m.group(1)) else m.group(0), s)
            if s != o:
                open(path, 'w', encoding='utf-8').write(s)
    # local android_x attrs need a definition once per aar
    decl = set()
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml'):
                decl |= set(re.findall(r'<attr name="android_([A-Za-z_0-9]+)"/>', open(os.path.join(root, f), encoding='utf-8').read()))
    if decl:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values', 'android-newer-attrs.xml'), 'w') as out:
            out.write('<resources>\n' + ''.join('  <attr name="android_%s" format="string"/>\n' % a for a in sorted(decl)) + '</resources>\n')
    open(res + '.rewritten', 'w').close()
EOF
# Packages of the libraries whose R classes hold entries, then the app's own extra R packages.
extra=()
for dir in "$target"/aar/*/; do
  if [ -s "$dir/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra+=(com.pig.step.health.gold com.fenririx.android.zhuiguang com.fenririx.android.uicomponents com.fenririx.android.util com.fenririx.android.ez com.fenririx.android.withdraw_impl)
packages=$(printf '%s\n' "${extra[@]}" | grep -v '^androidx.lifecycle.process$' | sort -u | paste -sd: -)
resdirs=(-S "$top/src/main/res")
for dir in "$target"/aar/*/res; do resdirs+=(-S "$dir"); done
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --non-constant-id -M "$top/src/main/AndroidManifest.xml" \
  "${resdirs[@]}" -A "$top/src/main/assets" -I "$framework" -J "$target/generated-sources/r" \
  --extra-packages "$packages" -F "$target/app.ap_"
