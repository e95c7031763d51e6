#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run by exec-maven-plugin before compiling.

1. Unpacks each AAR that copy-dependencies put in target/aars and puts its classes (classes.jar and
   libs/*.jar) into target/classes, so they are on the compile and test class paths.
2. Links src/main/res with every AAR's res through Debian's aapt into target/android/resources.ap_
   and writes R.java for com.welbelix.wwnews; each library package gets an R.java generated from its
   own R.txt with the app's ids (as the Android Gradle plugin does).
3. Writes com/android/tools/test_config.properties, which tells Robolectric where the resources are.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(base, "target")
unpacked = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "r")
android = os.path.join(target, "android")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

for d in (unpacked, gen, android):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
os.makedirs(classes, exist_ok=True)


def fix_resources(res):
    """Rewrites what Debian's aapt rejects in library resources."""
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)
    for path in glob.glob(os.path.join(res, "layout*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = text.replace('"@id/', '"@+id/')
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


libraries = []  # (package, R.txt path)
res_dirs = []
for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
    out = os.path.join(unpacked, os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/MANIFEST")])
    res = os.path.join(out, "res")
    if os.path.isdir(res) and os.listdir(res):
        fix_resources(res)
        res_dirs.append(res)
    rtxt = os.path.join(out, "R.txt")
    lib_manifest = os.path.join(out, "AndroidManifest.xml")
    if os.path.exists(rtxt) and os.path.getsize(rtxt) and os.path.exists(lib_manifest):
        package = re.search(r'package="([^"]+)"', open(lib_manifest, encoding="utf-8").read()).group(1)
        libraries.append((package, rtxt))

command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-S", os.path.join(base, "src", "main", "res")]
for res in res_dirs:
    command += ["-S", res]
command += ["-I", FRAMEWORK, "-J", gen, "-F", os.path.join(android, "resources.ap_"),
            "--output-text-symbols", android]
subprocess.run(command, check=True)

# The app's ids, by (type, name)
ids = {}
for line in open(os.path.join(android, "R.txt"), encoding="utf-8"):
    kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
    ids[(rtype, name)] = (kind, value)

by_package = {}
for package, rtxt in libraries:
    if package == "com.welbelix.wwnews":
        continue
    entries = by_package.setdefault(package, {})
    for line in open(rtxt, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in ids:
            entries[(parts[1], parts[2])] = ids[(parts[1], parts[2])]

for package, entries in by_package.items():
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted({t for t, _ in entries}):
        lines.append("  public static final class %s {" % rtype)
        for (t, name), (kind, value) in sorted(entries.items()):
            if t == rtype:
                if kind == "int[]":
                    lines.append("    public static final int[] %s = %s;" % (name, value))
                else:
                    lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, "R.java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")

assets = os.path.join(base, "src", "main", "assets")
os.makedirs(assets, exist_ok=True)
config = os.path.join(classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
    f.write("android_resource_apk=%s\n" % os.path.join(android, "resources.ap_"))
    f.write("android_merged_manifest=%s\n" % manifest)
    f.write("android_merged_assets=%s\n" % assets)
    f.write("android_custom_package=com.welbelix.wwnews\n")
