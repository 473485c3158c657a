#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin at generate-sources).

Maven cannot put an .aar on a classpath and there is no Android Gradle plugin here, so this script:
1. unzips every aar that `dependency:list` wrote to target/dependencies.txt and extracts its classes
   (classes.jar, libs/*.jar) into target/classes (test-scoped ones into target/test-classes);
2. copies each aar's res/ to a build-dir copy, rewritten for Debian's aapt v1 and its API-29
   framework (library res was built for aapt2 and newer frameworks);
3. runs aapt over the app's and the libraries' res: R.java into target/generated-sources/r and the
   binary resources into target/android/resources.apk, with a tiny R per library package whose
   inner classes extend the app's R, so library code finds its ids;
4. writes Robolectric's test_config.properties pointing at the manifest, assets and resource apk.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.belreria.app"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
# Framework attributes newer than API 29 that library styleables name; dropped from the styleable,
# and their R index aliased to the library's own attribute of the same meaning where there is one.
NEWER_ATTRS = {"lStar"}


def aars():
    """Yields (group:artifact, aar path, scope) from target/dependencies.txt."""
    for line in open(os.path.join(T, "dependencies.txt")):
        line = line.strip().split(" -- ")[0]
        parts = line.split(":")
        if len(parts) >= 6 and parts[2] == "aar":
            yield parts[0] + ":" + parts[1], ":".join(parts[5:]), parts[4]


def extract_classes(name, aar, dest_dir, services):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for jar in jars:
            tmp = os.path.join(T, "aars", name.replace(":", "_") + "_" + os.path.basename(jar))
            with open(tmp, "wb") as f:
                f.write(z.read(jar))
            with zipfile.ZipFile(tmp) as cj:
                for entry in cj.namelist():
                    if entry.endswith("/"):
                        continue
                    if entry.startswith("META-INF/services/"):
                        services.setdefault(entry, []).append(cj.read(entry).decode())
                        continue
                    if entry.startswith("META-INF/") and not entry.endswith(".kotlin_module"):
                        continue
                    out = os.path.join(dest_dir, entry)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, "wb") as f:
                        f.write(cj.read(entry))


def unpack_res(name, aar):
    """Unzips the aar's res, manifest and R.txt into target/aars/<name>; returns that folder."""
    out = os.path.join(T, "aars", name.replace(":", "_"))
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n.startswith("res/") or n in ("AndroidManifest.xml", "R.txt"):
                    z.extract(n, out)
    return out


def manifest_package(folder):
    path = os.path.join(folder, "AndroidManifest.xml")
    if not os.path.exists(path):
        return None
    return ET.parse(path).getroot().get("package")


def api_level(dirname):
    m = re.search(r"-v(\d+)$", dirname)
    return int(m.group(1)) if m else 0


def rewrite_res(src, dst, macros, attr_aliases):
    """Copies res folder src to dst, rewritten for aapt v1 and the API-29 framework."""
    for d in sorted(os.listdir(src)):
        if api_level(d) >= 30:
            continue
        target_dir = "xml" if d == "navigation" else d
        os.makedirs(os.path.join(dst, target_dir), exist_ok=True)
        for f in sorted(os.listdir(os.path.join(src, d))):
            data = open(os.path.join(src, d, f), "rb").read()
            if f.endswith(".xml"):
                text = data.decode("utf-8")
                text = rewrite_xml(text, d, f, dst, macros, attr_aliases)
                data = text.encode("utf-8")
            with open(os.path.join(dst, target_dir, f), "wb") as out:
                out.write(data)


def rewrite_xml(text, d, f, dst, macros, attr_aliases):
    text = text.replace("@navigation/", "@xml/")
    for m, v in macros.items():
        if m.startswith("@dimen/"):
            text = re.sub(re.escape(m) + r"\b", v, text)
        else:
            text = text.replace("@macro/" + m, v)
    if d.startswith("values"):
        text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
        text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
        text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
        text = re.sub(r"<dimen name=\"([^\"]+)\">\s*(-?[\d.]+%p?)\s*</dimen>",
                      r'<item name="\1" type="fraction">\2</item>', text)

        def styleable(m):
            body = m.group(0)
            name = m.group(1)

            def attr(a):
                an = a.group(1)
                if an.startswith("android:"):
                    if an[8:] in NEWER_ATTRS:
                        attr_aliases.append((name, an[8:]))
                        return ""
                    return re.sub(r'\s+format="[^"]*"', "", a.group(0))
                return a.group(0)
            return re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*?/>', attr, body)
        text = re.sub(r'<declare-styleable name="([^"]+)"[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)
        for a in NEWER_ATTRS:
            text = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % a, "", text)
    else:
        text = re.sub(r'"@id/', '"@+id/', text)
        text = extract_inline_attrs(text, d, f, dst)
        for a in NEWER_ATTRS:
            text = re.sub(r'\s+android:%s="[^"]*"' % a, "", text)
    return text


def extract_inline_attrs(text, d, f, dst):
    """Moves inline <aapt:attr> blocks into files of their own and references them."""
    n = [0]

    def repl(m):
        attr, body = m.group(1), m.group(2).strip()
        n[0] += 1
        base = os.path.splitext(f)[0] + "_inline_%d" % n[0]
        kind = "animator" if body.startswith(("<objectAnimator", "<set", "<animator", "<propertyValuesHolder")) else "drawable"
        os.makedirs(os.path.join(dst, kind), exist_ok=True)
        body = re.sub(r"^<(\w+)", r'<\1 xmlns:android="%s"' % ANDROID_NS, body, count=1) if "xmlns:android" not in body.split(">")[0] else body
        with open(os.path.join(dst, kind, base + ".xml"), "w") as out:
            out.write('<?xml version="1.0" encoding="utf-8"?>\n' + body + "\n")
        return "__INLINE__%s=\"@%s/%s\"" % (attr, kind, base)
    text = re.sub(r'<aapt:attr name="([^"]+)"\s*>(.*?)</aapt:attr>', repl, text, flags=re.S)
    # an inline attr was a child element; turn the placeholder into an attribute of its parent
    while "__INLINE__" in text:
        m = re.search(r'__INLINE__([^=]+)="([^"]+)"', text)
        start = text.rfind("<", 0, m.start())
        while text[start + 1] == "/" or text[start + 1] == "!":
            start = text.rfind("<", 0, start)
        tag_end = text.find(">", start)
        if text[tag_end - 1] == "/":
            tag_end -= 1
        text = text[:m.start()] + text[m.end():]
        text = text[:tag_end] + ' %s="%s"' % (m.group(1), m.group(2)) + text[tag_end:]
    return text


def collect_macros(folders):
    macros = {}
    for folder in folders:
        for p in glob.glob(os.path.join(folder, "res", "values*", "*.xml")):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding="utf-8").read()):
                macros[m.group(1)] = m.group(2).strip()
        for p in glob.glob(os.path.join(folder, "res", "values*", "*.xml")):
            for m in re.finditer(r'<dimen name="([^"]+)">\s*-?[\d.]+%p?\s*</dimen>', open(p, encoding="utf-8").read()):
                macros["@dimen/" + m.group(1)] = "@fraction/" + m.group(1)
    return macros


def order_by_consumers(items):
    """Orders library folders so that each library comes before the libraries it depends on."""
    deps = {}
    for name, aar, _ in items:
        pom = os.path.splitext(aar)[0] + ".pom"
        found = set()
        if os.path.exists(pom):
            text = open(pom, encoding="utf-8").read()
            for m in re.finditer(r"<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>", text):
                found.add(m.group(1) + ":" + m.group(2))
        deps[name] = found
    names = [n for n, _, _ in items]
    done, order = set(), []

    def visit(n, stack=()):
        if n in done or n in stack:
            return
        for other in names:
            if n in deps.get(other, ()) and other != n:
                visit(other, stack + (n,))
        done.add(n)
        order.append(n)
    for n in names:
        visit(n)
    return order


def main():
    os.makedirs(os.path.join(T, "aars"), exist_ok=True)
    items = list(aars())
    stamp = os.path.join(T, "aars", ".classes-extracted")
    if not os.path.exists(stamp):
        for scope_dir in ("aar-classes", "aar-test-classes"):
            shutil.rmtree(os.path.join(T, scope_dir), ignore_errors=True)
        services = {"main": {}, "test": {}}
        for name, aar, scope in items:
            kind = "test" if scope == "test" else "main"
            extract_classes(name, aar, os.path.join(T, "aar-%sclasses" % ("test-" if kind == "test" else "")), services[kind])
        for kind, found in services.items():
            base = os.path.join(T, "aar-%sclasses" % ("test-" if kind == "test" else ""))
            for entry, texts in found.items():
                os.makedirs(os.path.dirname(os.path.join(base, entry)), exist_ok=True)
                with open(os.path.join(base, entry), "w") as f:
                    f.write("\n".join(t.strip() for t in texts) + "\n")
        open(stamp, "w").close()
    for src, dst in (("aar-classes", "classes"), ("aar-test-classes", "test-classes")):
        os.makedirs(os.path.join(T, dst), exist_ok=True)
        subprocess.run(["cp", "-rlf", os.path.join(T, src) + "/.", os.path.join(T, dst)], check=True)

    folders = {name: unpack_res(name, aar) for name, aar, scope in items if scope != "test"}
    macros = collect_macros(folders.values())
    res_root = os.path.join(T, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    attr_aliases = []
    res_dirs, packages = [], []
    for name in order_by_consumers([i for i in items if i[2] != "test"]):
        folder = folders[name]
        pkg = manifest_package(folder)
        if pkg and pkg != PACKAGE:
            packages.append(pkg)
        if os.path.isdir(os.path.join(folder, "res")) and os.listdir(os.path.join(folder, "res")):
            dst = os.path.join(res_root, name.replace(":", "_"))
            rewrite_res(os.path.join(folder, "res"), dst, macros, attr_aliases)
            res_dirs.append(dst)
    app_res = os.path.join(T, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    rewrite_res(os.path.join(ROOT, "src", "main", "res"), app_res, macros, attr_aliases)

    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(os.path.join(T, "android"), exist_ok=True)
    assets = os.path.join(ROOT, "src", "main", "assets")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "-F", os.path.join(T, "android", "resources.apk")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit(r.returncode)
    finish_r(gen, packages, attr_aliases)
    write_test_config()


def finish_r(gen, packages, attr_aliases):
    """Makes the app R's inner classes extendable and gives each library package an R of its own."""
    path = os.path.join(gen, *PACKAGE.split("."), "R.java")
    text = open(path).read()
    text = re.sub(r"public static final class (\w+)", r"public static class \1", text)
    inner = re.findall(r"public static class (\w+)", text)
    extra = {}
    for styleable, attr in attr_aliases:
        own = "%s_%s" % (styleable, attr)
        if re.search(r"\b%s\b" % own, text):
            extra.setdefault("styleable", set()).add("public static int %s_android_%s = %s;" % (styleable, attr, own))
    if "navigation" not in inner and "xml" in inner:
        text = text.replace("public final class R {", "public final class R {\n    public static class navigation extends xml {}", 1)
        inner.append("navigation")
    open(path, "w").write(text)
    for pkg in sorted(set(packages)):
        body = "".join("    public static final class %s extends %s.R.%s {%s}\n"
                       % (c, PACKAGE, c, " ".join(sorted(extra.get(c, ())))) for c in inner)
        out = os.path.join(gen, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, "w") as f:
            f.write("package %s;\n\npublic final class R {\n%s}\n" % (pkg, body))


def write_test_config():
    out = os.path.join(T, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    assets = os.path.join(ROOT, "src", "main", "assets")
    with open(out, "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_resource_apk=%s\n" % os.path.join(T, "android", "resources.apk"))
        f.write("android_custom_package=%s\n" % PACKAGE)


if __name__ == "__main__":
    main()
