#!/usr/bin/env python3
"""The Android steps of the Maven build (generate-sources), as measured in ../shared/BUILD-NOTES.md.

1. Unpacks each AAR in target/aars: its classes onto the class path (target/classes), its res/
   into target/aar-res with the mechanical fixes that Debian's aapt (v1, API 29 framework) needs.
2. Copies src/main/java into target/src-main, less the files in build/out-of-build.txt.
3. Runs aapt once over the app's and the libraries' resources: R.java for every package, one set of
   ids, and the resource APK that Robolectric reads (target/resources.ap_).
4. Writes Robolectric's test_config.properties onto the test class path.

usage: android.py BASEDIR TARGET
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Packages the code imports R from, besides the manifest's own and the libraries'.
R_PACKAGES = ["com.mimeza.fromm", "com.mimeza.fromm.arti", "com.mimeza.fromm.common",
              "com.mimeza.fromm.common.compose", "com.mimeza.fromm.feature.arti",
              "com.mimeza.fromm.feature.arti.settings", "com.mimeza.fromm.feature.inappweb",
              "com.mimeza.fromm.feature.live", "com.mimeza.fromm.feature.mediadetail",
              "com.mimeza.fromm.core.platform.media"]

basedir, target = sys.argv[1], sys.argv[2]
classes = os.path.join(target, "classes")
aar_res = os.path.join(target, "aar-res")
gen_r = os.path.join(target, "generated-sources", "r")


def high_api(folder):
    """A resource folder for API 30 or higher, which the API 29 framework can't link."""
    m = re.search(r"-v(\d+)$", folder)
    return bool(m) and int(m.group(1)) >= 30


def fix_values(text):
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    # android:lStar (API 31) is unknown to the API 29 framework: an app attr named android_lStar keeps
    # the R field that androidx.core's compiled ColorStateListInflaterCompat reads (it is never set).
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:translation[XYZ]")', r"<attr \1", text)
    text = re.sub(r"<macro [^>]*>[^<]*</macro>", "", text)
    text = re.sub(r"(<dimen [^>]*>)(\d+)%(</dimen>)", r"\g<1>\2dp\3", text)
    return text


def unpack_aar(aar):
    name = os.path.splitext(os.path.basename(aar))[0]
    res_dir = os.path.join(aar_res, name)
    with zipfile.ZipFile(aar) as z:
        package = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(z.open(entry)) as jar:
                    for member in jar.namelist():
                        if not member.endswith("/") and not member.startswith("META-INF/MANIFEST"):
                            jar.extract(member, classes)
            elif entry.startswith("res/") and not entry.endswith("/"):
                folder = entry.split("/")[1]
                if high_api(folder):
                    continue
                data = z.read(entry)
                path = os.path.join(res_dir, entry)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as out:
                    out.write(data)
    return name, package


def fix_res(res_dir, macros):
    for root, _, files in os.walk(res_dir):
        folder = os.path.basename(root)
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(root, f)
            with open(path, encoding="utf-8") as fh:
                text = fh.read()
            new = text
            if folder.startswith("values"):
                new = fix_values(new)
            if folder.startswith("layout"):
                new = new.replace('"@id/', '"@+id/')
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
            if new != text:
                with open(path, "w", encoding="utf-8") as fh:
                    fh.write(new)


def collect_macros(res_dir, macros):
    for root, _, files in os.walk(res_dir):
        if os.path.basename(root).startswith("values"):
            for f in files:
                with open(os.path.join(root, f), encoding="utf-8") as fh:
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', fh.read()):
                        macros[m.group(1)] = m.group(2).strip()


def unpack_aars():
    """Each AAR once; a stamp file lists the unpacked ones with their packages."""
    stamp = os.path.join(aar_res, "packages.txt")
    aars = sorted(os.path.join(target, "aars", f) for f in os.listdir(os.path.join(target, "aars")))
    key = "\n".join(os.path.basename(a) + " " + str(os.path.getmtime(a)) for a in aars)
    if os.path.exists(stamp) and os.path.exists(stamp + ".key") and open(stamp + ".key").read() == key:
        return [line.split() for line in open(stamp).read().splitlines()]
    shutil.rmtree(aar_res, ignore_errors=True)
    os.makedirs(aar_res)
    unpacked = [unpack_aar(aar) for aar in aars]
    macros = {}
    for name, _ in unpacked:
        collect_macros(os.path.join(aar_res, name), macros)
    for name, _ in unpacked:
        fix_res(os.path.join(aar_res, name), macros)
    with open(stamp, "w") as fh:
        fh.write("\n".join(f"{n} {p}" for n, p in unpacked))
    with open(stamp + ".key", "w") as fh:
        fh.write(key)
    return unpacked


def copy_sources():
    src = os.path.join(basedir, "src", "main", "java")
    dest = os.path.join(target, "src-main")
    listed = os.path.join(basedir, "build", "out-of-build.txt")
    out = set()
    if os.path.exists(listed):
        for line in open(listed, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                out.add(line)
    shutil.rmtree(dest, ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel not in out:
                os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(root, f), os.path.join(dest, rel))


def run_aapt(unpacked):
    manifest = os.path.join(basedir, "src", "main", "AndroidManifest.xml")
    packages = [p for _, p in unpacked if p]
    own = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    extra = [p for p in dict.fromkeys(R_PACKAGES + packages) if p != own]
    shutil.rmtree(gen_r, ignore_errors=True)
    os.makedirs(gen_r)
    cmd = ["aapt", "package", "-f", "-m", "-J", gen_r, "-M", manifest,
           "-S", os.path.join(basedir, "src", "main", "res")]
    for name, _ in unpacked:
        res = os.path.join(aar_res, name, "res")
        if os.path.isdir(res):
            cmd += ["-S", res]
    assets = os.path.join(basedir, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--auto-add-overlay", "-I", FRAMEWORK, "-F", os.path.join(target, "resources.ap_"),
            "--extra-packages", ":".join(extra)]
    subprocess.run(cmd, check=True)


def write_test_config():
    path = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    manifest = os.path.join(basedir, "src", "main", "AndroidManifest.xml")
    own = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    with open(path, "w") as fh:
        fh.write(f"android_merged_manifest={manifest}\n"
                 f"android_merged_assets={os.path.join(basedir, 'src', 'main', 'assets')}\n"
                 f"android_resource_apk={os.path.join(target, 'resources.ap_')}\n"
                 f"android_custom_package={own}\n")


os.makedirs(classes, exist_ok=True)
unpacked = unpack_aars()
copy_sources()
run_aapt(unpacked)
write_test_config()
