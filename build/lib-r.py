"""Writes each AAR's R class with only the symbols its R.txt lists, valued from the app's R.txt (as the Android
build does for libraries), so that the class path does not carry a full R for every library package.
Usage: lib-r.py <app R.txt> <out dir> <aar dir>..."""
import os, re, sys

values = {}
for line in open(sys.argv[1]):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    values[(typ, name)] = (kind, value)

for aar in sys.argv[3:]:
    manifest, symbols = os.path.join(aar, 'AndroidManifest.xml'), os.path.join(aar, 'R.txt')
    if not os.path.exists(symbols):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    types = {}
    for line in open(symbols):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in values:
            types.setdefault(parts[1], []).append(parts[2])
    out = os.path.join(sys.argv[2], *package.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w') as r:
        r.write('package %s;\n\npublic final class R {\n' % package)
        for typ, names in sorted(types.items()):
            r.write('  public static final class %s {\n' % typ)
            for name in sorted(set(names)):
                kind, value = values[(typ, name)]
                r.write('    public static %s %s = %s;\n' % (kind, name, value.replace('{ ', '{').replace(' }', '}')))
            r.write('  }\n')
        r.write('}\n')
