#!/usr/bin/env python3
"""Makes the app's and the libraries' R classes and the resource package with Debian's aapt (v1).

aapt v1 does not accept the libraries' resources as shipped, so each library's res/ is first
rewritten into target/lib-res: folders for API 30 and newer are dropped, <id>, <macro>,
percentage dimens, duplicate styleable attrs and formats on android: attrs are put in forms it
reads, and attrs that API 29 lacks are taken out (and put back into the generated R).

usage: aapt.py <aar-res dir> <app res dir> <manifest> <target dir>
"""
import os, re, shutil, subprocess, sys

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.branelor.clevelansc"
# attrs that framework-res of API 29 lacks, with the ids they have in later platforms
MISSING_ANDROID_ATTRS = {"lStar": 0x01010647}

aar_res, app_res, manifest, target = sys.argv[1:5]
lib_root = os.path.join(target, "lib-res")
gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(lib_root, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)


def api_level(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0


libs = []
macros = {}
for name in sorted(os.listdir(aar_res)):
    res = os.path.join(aar_res, name, "res")
    if not os.path.isdir(res):
        continue
    package = open(os.path.join(aar_res, name, "package")).read().strip()
    r_txt = os.path.join(aar_res, name, "R.txt")
    has_r = os.path.exists(r_txt) and os.path.getsize(r_txt) > 0
    libs.append((name, res, package, has_r))
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith(".xml") and os.path.basename(root).startswith("values"):
                text = open(os.path.join(root, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()


def expand_macros(text):
    for _ in range(5):
        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def drop_duplicate_attrs(match):
    seen = set()
    def one(m):
        attr = m.group(1)
        if attr in seen:
            return ""
        seen.add(attr)
        return m.group(0)
    return re.sub(r'\s*<attr name="([^"]+)"(?:[^>]*/>|[^>]*>.*?</attr>)', one, match.group(0), flags=re.S)


def rewrite_values(text):
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    text = expand_macros(text)
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]+")\s*>\s*</id>', r"\1/>", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", drop_duplicate_attrs, text, flags=re.S)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
    for attr in MISSING_ANDROID_ATTRS:
        text = re.sub(r'\s*<attr name="android:%s"\s*/>' % attr, "", text)
        text = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % attr, "", text)
    return text


def rewrite_other(text):
    text = expand_macros(text)
    text = re.sub(r'"@id/', '"@+id/', text)
    for attr in MISSING_ANDROID_ATTRS:
        text = re.sub(r'\s+android:%s="[^"]*"' % attr, "", text)
    return text


for name, res, package, _ in libs:
    out = os.path.join(lib_root, name)
    for folder in os.listdir(res):
        if api_level(folder) >= 30:
            continue
        src = os.path.join(res, folder)
        dst = os.path.join(out, folder)
        os.makedirs(dst, exist_ok=True)
        for f in os.listdir(src):
            s, d = os.path.join(src, f), os.path.join(dst, f)
            if not f.endswith(".xml"):
                shutil.copy(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            text = rewrite_values(text) if folder.startswith("values") else rewrite_other(text)
            open(d, "w", encoding="utf-8").write(text)

# aapt v1 has no "navigation" resource type: the graphs go in as xml resources, and the app's R
# gets a navigation class with their ids (NavInflater reads them with getXml).
staged = os.path.join(target, "app-res")
shutil.rmtree(staged, ignore_errors=True)
shutil.copytree(app_res, staged)
nav_dir = os.path.join(staged, "navigation")
graphs = sorted(f[:-4] for f in os.listdir(nav_dir)) if os.path.isdir(nav_dir) else []
if graphs:
    os.makedirs(os.path.join(staged, "xml"), exist_ok=True)
    for f in os.listdir(nav_dir):
        shutil.move(os.path.join(nav_dir, f), os.path.join(staged, "xml", f))
    os.rmdir(nav_dir)
    for root, _, files in os.walk(staged):
        for f in files:
            if f.endswith(".xml"):
                path = os.path.join(root, f)
                text = open(path, encoding="utf-8").read()
                if "@navigation/" in text:
                    open(path, "w", encoding="utf-8").write(text.replace("@navigation/", "@xml/"))
app_res = staged

extra = sorted({p for _, _, p, has_r in libs if has_r} | {"androidx.databinding.library"})
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-J", gen, "-F", os.path.join(target, "resources.ap_"), "-M", manifest, "-I", FRAMEWORK,
       "--custom-package", APP_PACKAGE, "--extra-packages", ":".join(extra), "-S", app_res]
for name, _, _, _ in libs:
    if os.path.isdir(os.path.join(lib_root, name)):
        cmd += ["-S", os.path.join(lib_root, name)]
subprocess.run(cmd, check=True)


def put_back_missing_attrs(path):
    """Adds <Styleable>_android_<attr> for the attrs taken out above, keeping the array sorted."""
    text = open(path, encoding="utf-8").read()
    for styleable, attr in (("ColorStateListItem", "lStar"),):
        ident = MISSING_ANDROID_ATTRS[attr]
        m = re.search(r"public static final int\[\] %s = \{([^}]*)\};" % styleable, text)
        if not m:
            continue
        ids = [int(v.strip(), 16) for v in m.group(1).split(",") if v.strip()]
        old = {}
        for fm in re.finditer(r"public static (?:final )?int %s_(\w+) = (\d+);" % styleable, text):
            old[fm.group(1)] = ids[int(fm.group(2))]
        old["android_" + attr] = ident
        new_ids = sorted(set(ids) | {ident})
        text = text.replace(m.group(0), "public static final int[] %s = {%s};" % (
            styleable, ", ".join("0x%08x" % i for i in new_ids)))
        text = re.sub(r"\s*public static (?:final )?int %s_\w+ = \d+;" % styleable, "", text)
        fields = "".join("\n            public static final int %s_%s = %d;" % (styleable, f, new_ids.index(v))
                         for f, v in sorted(old.items()))
        text = text.replace("public static final int[] %s = " % styleable,
                            fields.lstrip() + "\n            public static final int[] %s = " % styleable, 1)
    open(path, "w", encoding="utf-8").write(text)


for root, _, files in os.walk(gen):
    for f in files:
        if f == "R.java":
            put_back_missing_attrs(os.path.join(root, f))

app_r = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
text = open(app_r, encoding="utf-8").read()
ids = {m.group(1): m.group(2) for m in re.finditer(r"public static final int (\w+)=(0x[0-9a-f]+);", text[text.find("class xml"):])}
nav = "".join("        public static final int %s=%s;\n" % (g, ids[g]) for g in graphs)
text = text.replace("    public static final class xml {", "    public static final class navigation {\n%s    }\n    public static final class xml {" % nav, 1)
open(app_r, "w", encoding="utf-8").write(text)

# Robolectric reads the resources and the manifest from this classpath file
config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as out:
    out.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(target, "resources.ap_")))
    out.write("android_merged_manifest=%s\n" % os.path.abspath(manifest))
    out.write("android_custom_package=%s\n" % APP_PACKAGE)
