#!/usr/bin/env python3
"""Prepares what Maven cannot do for an Android app (run by pom.xml in generate-sources):

1. target/build-src: every source file of src/main/java that is not on build/not-compiling.txt
   or build/stays-out.txt (hard links), the tree the Kotlin and Java compilers build.
2. The AARs that maven-dependency-plugin copied to target/aar: their classes.jar and libs/*.jar are
   unpacked into target/lib-classes (main) or target/lib-test-classes (test only), keeping *.class,
   META-INF/*.kotlin_module and META-INF/services/**, and copied into target/classes and
   target/test-classes, which are on Maven's class paths.
3. Resources: Debian's aapt packs src/main/res and each AAR's res (a copy, rewritten where aapt 1
   cannot read newer forms) into target/resources.ap_ and writes the app's R; each AAR package gets
   an R of its own R.txt symbols with the ids aapt gave. All R classes are compiled into target/lib-classes.
4. Robolectric's test_config.properties on the test class path.
5. store4 4.0.5's StoreDefaults calls Duration.Companion.hours(Int), which Kotlin 2's standard library no longer
   holds: a copy of that class with the call pointed at app.compat.StoreDurations.hours goes into target/lib-classes.
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
RES = os.path.join(ROOT, 'src', 'main', 'res')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
LIST = os.path.join(ROOT, 'build', 'not-compiling.txt')
STAYS_OUT = os.path.join(ROOT, 'build', 'stays-out.txt')
FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.rennonix.android'


def read_list(path=LIST):
    if not os.path.exists(path):
        return set()
    with open(path) as f:
        return {l.strip() for l in f if l.strip() and not l.startswith('#')}


def stays_out():
    return read_list(STAYS_OUT)


def all_sources():
    out = []
    for d, _, files in os.walk(SRC):
        for n in files:
            if n.endswith('.kt') or n.endswith('.java'):
                out.append(os.path.relpath(os.path.join(d, n), SRC))
    return sorted(out)


def make_source_tree(dest, excluded):
    if os.path.exists(dest):
        shutil.rmtree(dest)
    for rel in all_sources():
        if rel in excluded:
            continue
        to = os.path.join(dest, rel)
        os.makedirs(os.path.dirname(to), exist_ok=True)
        try:
            os.link(os.path.join(SRC, rel), to)
        except OSError:
            shutil.copy2(os.path.join(SRC, rel), to)


def keep_entry(name):
    return (name.endswith('.class') and not name.startswith('META-INF/versions/')
            or re.match(r'META-INF/[^/]+\.kotlin_module$', name)
            or name.startswith('META-INF/services/') and not name.endswith('/'))


def unpack_jar(data_or_path, dest):
    with zipfile.ZipFile(data_or_path) as z:
        for info in z.infolist():
            if keep_entry(info.filename):
                z.extract(info, dest)


def explode_aars():
    """Extracts each AAR once into target/aar/x/<name>; returns (main names, test names)."""
    main_dir, all_dir = os.path.join(TARGET, 'aar', 'main'), os.path.join(TARGET, 'aar', 'all')
    main = sorted(os.listdir(main_dir)) if os.path.isdir(main_dir) else []
    test = sorted(set(os.listdir(all_dir)) - set(main)) if os.path.isdir(all_dir) else []
    for name, src_dir, classes in [(n, main_dir, 'lib-classes') for n in main] + \
                                  [(n, all_dir, 'lib-test-classes') for n in test]:
        x = os.path.join(TARGET, 'aar', 'x', name[:-4])
        stamp = os.path.join(TARGET, classes, '.aar-' + name)
        if os.path.exists(stamp):
            continue
        os.makedirs(x, exist_ok=True)
        with zipfile.ZipFile(os.path.join(src_dir, name)) as z:
            z.extractall(x)
        dest = os.path.join(TARGET, classes)
        jars = [os.path.join(x, 'classes.jar')]
        libs = os.path.join(x, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for j in jars:
            if os.path.exists(j):
                unpack_jar(j, dest)
        open(stamp, 'w').close()
    return main, test


# ---- resources ---------------------------------------------------------------------------------

def aar_package(x):
    with open(os.path.join(x, 'AndroidManifest.xml'), encoding='utf-8') as f:
        m = re.search(r'\bpackage="([^"]+)"', f.read())
    return m.group(1) if m else None


def qualifier_api(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def rewrite_res(src, dest):
    """Copies an AAR's res so that aapt 1 (Android 10) reads it."""
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith('values'):
            for n in os.listdir(os.path.join(src, folder)):
                with open(os.path.join(src, folder, n), encoding='utf-8') as f:
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                        macros[m.group(1)] = m.group(2).strip()
    for folder in sorted(os.listdir(src)):
        if qualifier_api(folder) >= 30:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for n in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, n), os.path.join(dest, folder, n)
            if not n.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            with open(s, encoding='utf-8') as f:
                text = f.read()
            for _ in range(3):
                text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
            text = re.sub(r'<item name="android:lStar">[^<]*</item>', '', text)
            text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)%</dimen>',
                          r'<item name="\1" type="dimen" format="float">\2</item>', text)
            if folder.startswith('values'):
                # android attrs re-declared with a format outside a styleable
                text = re.sub(r'<attr (?:format="[^"]*" )?name="(android:[^"]+)"(?: format="[^"]*")?\s*/>',
                              r'<attr name="\1"/>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            with open(d, 'w', encoding='utf-8') as f:
                f.write(text)


def parse_r_txt(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    out = []
    with open(path, encoding='utf-8') as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                out.append((parts[0], parts[1], parts[2], parts[3].strip()))
    return out


def write_r(package, entries, dest_root):
    by_type = {}
    for kind, typ, name, value in entries:
        by_type.setdefault(typ, {})[name] = (kind, value)
    lines = ['package %s;' % package, '', 'public final class R {']
    for typ in sorted(by_type):
        lines.append('  public static final class %s {' % typ)
        for name, (kind, value) in sorted(by_type[typ].items()):
            lines.append('    public static final %s %s = %s;' % (kind, name, value))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(dest_root, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')
    return path


def tree_digest(paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isfile(p):
            h.update(p.encode())
            with open(p, 'rb') as f:
                h.update(f.read())
            continue
        for d, _, files in sorted(os.walk(p)):
            for n in sorted(files):
                q = os.path.join(d, n)
                h.update(q.encode())
                h.update(str(os.path.getsize(q)).encode())
                with open(q, 'rb') as f:
                    h.update(f.read())
    return h.hexdigest()


def build_resources(main_aars):
    rdir = os.path.join(TARGET, 'generated-sources', 'r')
    stamp = os.path.join(TARGET, 'lib-classes', '.resources-stamp')
    digest = tree_digest([RES, MANIFEST, __file__]) + ' '.join(main_aars)
    if os.path.exists(stamp) and open(stamp).read() == digest:
        return
    if not os.path.exists(FRAMEWORK_RES) or not shutil.which('aapt'):
        sys.exit('prepare: needs Debian packages aapt and android-framework-res (see .ci/run)')
    aar_res_root = os.path.join(TARGET, 'aar-res')
    if os.path.exists(aar_res_root):
        shutil.rmtree(aar_res_root)
    res_dirs, libraries = [RES], []
    for name in main_aars:
        x = os.path.join(TARGET, 'aar', 'x', name[:-4])
        package = aar_package(x)
        if os.path.isdir(os.path.join(x, 'res')) and os.listdir(os.path.join(x, 'res')):
            dest = os.path.join(aar_res_root, name[:-4])
            rewrite_res(os.path.join(x, 'res'), dest)
            res_dirs.append(dest)
        if package and os.path.exists(os.path.join(x, 'R.txt')):
            libraries.append((package, os.path.join(x, 'R.txt')))
    if os.path.exists(rdir):
        shutil.rmtree(rdir)
    os.makedirs(rdir)
    # aapt's framework (API 29) lacks the newer foregroundServiceType values; Robolectric reads MANIFEST itself
    manifest = os.path.join(TARGET, 'AndroidManifest.xml')
    with open(MANIFEST, encoding='utf-8') as f:
        text = re.sub(r'\s*android:foregroundServiceType="[^"]+"', '', f.read())
    with open(manifest, 'w', encoding='utf-8') as f:
        f.write(text)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK_RES, '-J', rdir, '--output-text-symbols', TARGET,
           '-F', os.path.join(TARGET, 'resources.ap_')]
    for d in res_dirs:
        cmd += ['-S', d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('prepare: aapt failed')
    app = {(typ, name): (kind, value) for kind, typ, name, value in parse_r_txt(os.path.join(TARGET, 'R.txt'))}
    merged = {}
    for package, rtxt in libraries:
        if package == APP_PACKAGE:
            continue
        for kind, typ, name, _ in parse_r_txt(rtxt):
            if (typ, name) in app:
                k, v = app[(typ, name)]
                merged.setdefault(package, {})[(typ, name)] = (k, typ, name, v)
            elif name.endswith('_android_lStar') and (typ, name[:-13] + 'lStar') in app:
                # android:lStar is dropped for aapt 1 (see rewrite_res): the library reads its own lStar in its place
                k, v = app[(typ, name[:-13] + 'lStar')]
                merged.setdefault(package, {})[(typ, name)] = (k, typ, name, v)
    sources = [os.path.join(rdir, *APP_PACKAGE.split('.'), 'R.java')]
    for package, entries in sorted(merged.items()):
        sources.append(write_r(package, list(entries.values()), rdir))
    argfile = os.path.join(TARGET, 'r-sources.txt')
    with open(argfile, 'w') as f:
        f.write('\n'.join(sources) + '\n')
    out = os.path.join(TARGET, 'lib-classes')
    r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-d', out, '@' + argfile],
                       capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('prepare: compiling R failed')
    with open(stamp, 'w') as f:
        f.write(digest)


def mirror(src, dest):
    """Copies every file of src into dest (target/classes is on Maven's class paths)."""
    for d, _, files in os.walk(src):
        to_dir = os.path.join(dest, os.path.relpath(d, src))
        os.makedirs(to_dir, exist_ok=True)
        for n in files:
            to, src_file = os.path.join(to_dir, n), os.path.join(d, n)
            if not os.path.exists(to) or os.path.getmtime(to) < os.path.getmtime(src_file):
                shutil.copy2(src_file, to)


def patch_store_defaults():
    """Points StoreDefaults' one call of the removed Duration.Companion.hours(I)J at StoreDurations.hours(I)J."""
    import struct
    with open(os.path.join(TARGET, 'classpath.txt')) as f:
        jars = [j for j in f.read().strip().split(os.pathsep) if re.search(r'/store4-[^/]*\.jar$', j)]
    if not jars:
        return
    name = 'com/dropbox/android/external/store4/StoreDefaults.class'
    data = bytearray(zipfile.ZipFile(jars[0]).read(name))
    count = struct.unpack('>H', data[8:10])[0]
    pool, i, n = {}, 10, 1
    while n < count:  # constant pool: index -> (tag, offset of the entry)
        tag = data[i]
        pool[n] = (tag, i)
        size = {1: 3 + struct.unpack('>H', data[i + 1:i + 3])[0], 3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5,
                11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
        i, n = i + size, n + (2 if tag in (5, 6) else 1)
    def utf8(k):
        off = pool[k][1]
        return data[off + 3:off + 3 + struct.unpack('>H', data[off + 1:off + 3])[0]].decode()
    def ref(k):  # Methodref/Fieldref -> (class, name, descriptor)
        off = pool[k][1]
        cls, nat = struct.unpack('>HH', data[off + 1:off + 5])
        name_i, desc_i = struct.unpack('>HH', data[pool[nat][1] + 1:pool[nat][1] + 5])
        return utf8(struct.unpack('>H', data[pool[cls][1] + 1:pool[cls][1] + 3])[0]), utf8(name_i), utf8(desc_i)
    method = next(k for k, (t, _) in pool.items() if t == 10 and ref(k)[1] == 'hours-UwyO8pc')
    field = next(k for k, (t, _) in pool.items() if t == 9 and ref(k)[:2] == ('kotlin/time/Duration', 'Companion'))
    # New entries: Utf8 class name, Class, Utf8 "hours", Utf8 "(I)J", NameAndType, Methodref
    def u(text):
        b = text.encode()
        return bytes([1]) + struct.pack('>H', len(b)) + b
    c = count
    extra = u('app/compat/StoreDurations') + bytes([7]) + struct.pack('>H', c) + u('hours') + u('(I)J') + \
        bytes([12]) + struct.pack('>HH', c + 2, c + 3) + bytes([10]) + struct.pack('>HH', c + 1, c + 4)
    code = bytes(data[i:])
    get = bytes([0xb2]) + struct.pack('>H', field)
    call = bytes([0xb6]) + struct.pack('>H', method)
    at = code.index(call)
    start = code.rindex(get, 0, at)
    # the companion is no longer pushed (three nops) and the call becomes a static one
    code = code[:start] + bytes(3) + code[start + 3:at] + bytes([0xb8]) + struct.pack('>H', c + 5) + code[at + 3:]
    out = bytes(data[:8]) + struct.pack('>H', count + 6) + bytes(data[10:i]) + extra + code
    dest = os.path.join(TARGET, 'lib-classes', name)
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    with open(dest, 'wb') as f:
        f.write(out)


def write_test_config():
    d = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


def main():
    import fcntl
    os.makedirs(TARGET, exist_ok=True)
    lock = open(os.path.join(TARGET, '.prepare.lock'), 'w')
    fcntl.flock(lock, fcntl.LOCK_EX)  # held until the process ends
    for d in ('lib-classes', 'lib-test-classes'):
        os.makedirs(os.path.join(TARGET, d), exist_ok=True)
    if '--libs-only' not in sys.argv:
        make_source_tree(os.path.join(TARGET, 'build-src'), read_list() | stays_out())
    main_aars, _ = explode_aars()
    build_resources(main_aars)
    patch_store_defaults()
    mirror(os.path.join(TARGET, 'lib-classes'), os.path.join(TARGET, 'classes'))
    mirror(os.path.join(TARGET, 'lib-test-classes'), os.path.join(TARGET, 'test-classes'))
    write_test_config()


if __name__ == '__main__':
    main()
