#!/usr/bin/env python3
"""The report: compiles the whole tree (but build/stays-out.txt) without build/not-compiling.txt, prints each file's own error
count and the totals per work area (../shared/areas.md), and writes the list anew as the fixpoint: a
file stays on it while it has own errors or uses a listed file.

  python3 build/report.py            # runs 'mvn generate-sources' first for the class path and R
  python3 build/report.py --no-mvn   # when target/ is already prepared
  python3 build/report.py --no-mvn --from-list   # starts from the list as it is (no own counts)
  python3 build/report.py --check PATH_PREFIX...
      one kotlinc run over the whole tree: prints the errors of the files under the prefixes (paths
      under src/main/java) and of every file that is off the list (those must stay at none)

How: kotlinc compiles every .kt file (with the .java files for resolution); the files with errors
are the first list. kotlinc runs again without them until it passes, then javac compiles the Java
files against its output; Java files with errors join the list and kotlinc runs again, until both
pass. A file's own errors are those of the first kotlinc run (all files in), for Java files those of the
first javac run; a file with none is listed because it uses a listed file. Details: target/report/.
"""
import collections
import os
import re
import shutil
import subprocess
import sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import prepare  # noqa: E402

ROOT, TARGET, SRC = prepare.ROOT, prepare.TARGET, prepare.SRC
OUT = os.path.join(TARGET, 'report')
AREAS = os.path.join(ROOT, '..', 'shared', 'areas.md')
KOTLINC = os.path.join(TARGET, 'kotlinc')
ERROR = re.compile(r'^([^:\n]+\.(?:kt|java)):(\d+)(?::(\d+))?: error: (.*)$')


def class_path():
    with open(os.path.join(TARGET, 'classpath.txt')) as f:
        entries = [e for e in f.read().strip().split(os.pathsep) if e]
    return [os.path.join(TARGET, 'lib-classes')] + entries


def run(cmd, log):
    r = subprocess.run(cmd, capture_output=True, text=True, cwd=ROOT)
    with open(log, 'w') as f:
        f.write(r.stdout + r.stderr)
    errors = collections.Counter()
    for line in (r.stdout + r.stderr).splitlines():
        m = ERROR.match(line)
        if m:
            path = os.path.realpath(os.path.join(ROOT, m.group(1)))
            if path.startswith(SRC + os.sep):
                errors[os.path.relpath(path, SRC)] += 1
    return r.returncode, errors


def kotlinc(files, n, out=None, heap='-Xmx10g'):
    out = out or os.path.join(OUT, 'kotlin-classes')
    shutil.rmtree(out, ignore_errors=True)  # no classes of an earlier run
    argfile = os.path.join(OUT, 'kotlin-%s.args' % n)
    with open(argfile, 'w') as f:
        f.write('\n'.join(os.path.join(SRC, p) for p in files) + '\n')
    compiler = os.pathsep.join(os.path.join(KOTLINC, j) for j in (
        'kotlin-compiler-embeddable.jar', 'kotlin-stdlib.jar', 'kotlin-script-runtime.jar', 'kotlin-reflect.jar',
        'kotlin-daemon-embeddable.jar', 'kotlinx-coroutines-core-jvm.jar', 'annotations.jar'))
    cmd = ['java', heap, '-Xss8m', '-cp', compiler, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
           '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-Xnullability-annotations=@android.annotation:warn', '-d', out,
           '-classpath', os.pathsep.join(class_path()),
           '-Xplugin=' + os.path.join(KOTLINC, 'kotlin-compose-compiler-plugin-embeddable.jar'),
           '-Xplugin=' + os.path.join(KOTLINC, 'kotlin-parcelize-compiler.jar'),
           '-Xplugin=' + os.path.join(KOTLINC, 'kotlin-serialization-compiler-plugin-embeddable.jar'),
           '@' + argfile]
    return run(cmd, os.path.join(OUT, 'kotlin-%s.log' % n))


def javac(files, n):
    argfile = os.path.join(OUT, 'java-%d.args' % n)
    with open(argfile, 'w') as f:
        f.write('\n'.join(os.path.join(SRC, p) for p in files) + '\n')
    cp = [os.path.join(OUT, 'kotlin-classes')] + class_path()
    shutil.rmtree(os.path.join(OUT, 'java-classes'), ignore_errors=True)
    cmd = ['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-Xmaxerrs', '100000',
           '-proc:none', '-d', os.path.join(OUT, 'java-classes'), '-cp', os.pathsep.join(cp), '@' + argfile]
    return run(cmd, os.path.join(OUT, 'java-%d.log' % n))


def read_areas():
    areas, owner, current = [], {}, None
    with open(AREAS) as f:
        for line in f:
            m = re.match(r'^## (A\d+) (.*)$', line)
            if m:
                current = m.group(1)
                areas.append((current, m.group(2).strip()))
            elif current and line.startswith('- '):
                owner[line[2:].strip()] = current
    return areas, owner


SLOTS = 4  # kotlinc runs at once (a check takes one slot, the report all)


def take_slots(count):
    import fcntl
    import time
    held = []
    while len(held) < count:
        for i in range(SLOTS):
            if len(held) == count:
                break
            f = open(os.path.join(TARGET, '.kotlinc-slot-%d' % i), 'w')
            try:
                fcntl.flock(f, fcntl.LOCK_EX | (fcntl.LOCK_NB if count == 1 else 0))
                held.append(f)
            except OSError:
                f.close()
        if len(held) < count:
            time.sleep(2)
    return held


def check(prefixes):
    """One kotlinc run over the whole tree, for work on a part of it; several may run at once."""
    import tempfile
    os.makedirs(OUT, exist_ok=True)
    subprocess.run([sys.executable, prepare.__file__, '--libs-only'], check=True)
    listed = prepare.read_list()
    sources = [p for p in prepare.all_sources() if p not in prepare.stays_out()]
    tmp = tempfile.mkdtemp(prefix='check-', dir=OUT)
    n = os.path.basename(tmp)
    slots = take_slots(1)
    rc, errors = kotlinc(sources, n, out=os.path.join(tmp, 'classes'), heap='-Xmx4g')
    for f in slots:
        f.close()
    log = os.path.join(OUT, 'kotlin-%s.log' % n)
    with open(log) as f:
        lines = f.read().splitlines()
    for line in lines:
        m = ERROR.match(line)
        if m:
            rel = os.path.relpath(os.path.realpath(os.path.join(ROOT, m.group(1))), SRC)
            if rel not in listed or any(rel.startswith(p) for p in prefixes):
                print(line)
    mine = {p: c for p, c in errors.items() if any(p.startswith(x) for x in prefixes)}
    broken = {p: c for p, c in errors.items() if p not in listed}
    print('check: %d errors in %d files under %s; %d errors in %d files off the list (must be 0); log %s'
          % (sum(mine.values()), len(mine), ' '.join(prefixes), sum(broken.values()), len(broken), log))
    for p, c in sorted(broken.items()):
        print('check: OFF THE LIST AND FAILING: %s (%d)' % (p, c))
    shutil.rmtree(tmp, ignore_errors=True)


def main():
    if '--check' in sys.argv:
        return check(sys.argv[sys.argv.index('--check') + 1:])
    if '--no-mvn' not in sys.argv:
        r = subprocess.run(['mvn', '-B', '-q', 'generate-sources'], cwd=ROOT)
        if r.returncode != 0:
            sys.exit('report: mvn generate-sources failed')
    os.makedirs(OUT, exist_ok=True)
    slots = take_slots(SLOTS)  # noqa: F841 (held until the report ends)
    sources = [p for p in prepare.all_sources() if p not in prepare.stays_out()]
    kt = [p for p in sources if p.endswith('.kt')]
    java = [p for p in sources if p.endswith('.java')]
    listed, own, n = set(), {}, 0
    if '--from-list' in sys.argv:  # quicker: start from the list as it is (own counts then unknown)
        listed, n = prepare.read_list() & set(sources), 1
    while True:
        while True:
            n += 1
            rc, errors = kotlinc([p for p in kt if p not in listed] + [p for p in java if p not in listed], n)
            if n == 1:
                own.update(errors)
            new = set(errors) - listed
            print('report: kotlinc run %d: %d files with errors, %d new' % (n, len(errors), len(new)), flush=True)
            if rc != 0 and not new:
                sys.exit('report: kotlinc failed without a file error, see %s/kotlin-%d.log' % (OUT, n))
            listed |= new
            if rc == 0:
                break
        rc, errors = javac([p for p in java if p not in listed], n)
        for p, c in errors.items():
            if p not in listed:
                own.setdefault(p, c)
        new = set(errors) - listed
        print('report: javac after run %d: %d files with errors' % (n, len(new)), flush=True)
        if rc != 0 and not new:
            sys.exit('report: javac failed without a file error, see %s/java-%d.log' % (OUT, n))
        listed |= new
        if rc == 0:
            break

    areas, owner = read_areas()
    totals = collections.defaultdict(lambda: [0, 0, 0, 0])
    with open(os.path.join(OUT, 'errors.txt'), 'w') as f:
        for p in sources:
            area = owner.get(p, '-')
            t = totals[area]
            t[0] += 1
            if own.get(p):
                t[1] += 1
                t[2] += own[p]
            if p in listed:
                t[3] += 1
            if p in listed:
                line = '%5d  %s  %s' % (own.get(p, 0), area, p)
                print(line)
                f.write(line + '\n')
    print('\n%-4s %-70s %6s %8s %7s %7s' % ('area', 'what', 'files', 'w/errors', 'errors', 'listed'))
    for a, what in areas + [('-', 'files added since the first commit')]:
        t = totals.get(a)
        if t:
            print('%-4s %-70s %6d %8d %7d %7d' % (a, what[:70], *t))
    all_t = [sum(t[i] for t in totals.values()) for i in range(4)]
    print('%-4s %-70s %6d %8d %7d %7d' % ('all', '', *all_t))
    with open(prepare.LIST, 'w') as f:
        f.write('# Source files (under src/main/java) that do not compile yet; written by build/report.py\n')
        for p in sorted(listed):
            f.write(p + '\n')
    print('report: %d files on %s' % (len(listed), os.path.relpath(prepare.LIST, ROOT)))


if __name__ == '__main__':
    main()
