#!/usr/bin/env python3
"""Writes the view accessors of `kotlinx.android.synthetic.main.<layout>` (and `.view`) that the code
imports, as the Android extensions compiler plugin made them: one property a view id of the layout
(and of the layouts it includes), typed by its tag, on Activity, Fragment and Dialog, and on View in
the `.view` package. Kotlin 1.9 no longer runs that plugin.

  python3 scripts/synthetic.py RES_DIR OUT_DIR CLASSES_DIR SRC_DIR...

A view whose class is in none of the source folders nor among the classes gets no property, so that
the file using it stays out of the build with its own error.
"""
import os, re, sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
VIEW_PACKAGE = {'View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'}


def view_class(tag):
    if '.' in tag:
        return tag
    if tag in VIEW_PACKAGE:
        return 'android.view.' + tag
    if tag == 'WebView':
        return 'android.webkit.WebView'
    return 'android.widget.' + tag


def layout_ids(res, name, seen):
    path = os.path.join(res, 'layout', name + '.xml')
    if name in seen or not os.path.exists(path):
        return {}
    seen.add(name)
    ids = {}
    for el in ET.parse(path).iter():
        tag = el.tag
        if tag == 'include':
            inner = (el.get('layout') or '').replace('@layout/', '')
            ids.update({k: v for k, v in layout_ids(res, inner, seen).items() if k not in ids})
        ref = el.get(ANDROID + 'id') or ''
        m = re.match(r'@\+?id/(\w+)$', ref)
        if not m or tag in ('merge', 'fragment', 'requestFocus') or m.group(1) in ids:
            continue
        ids[m.group(1)] = 'android.view.View' if tag == 'include' else view_class(tag)
    return ids


def exists(cls, roots):
    if cls.startswith(('android.', 'java.')):
        return True
    path = cls.replace('.', '/')
    return any(os.path.exists(os.path.join(r, path + ext)) for r in roots for ext in ('.java', '.kt', '.class'))


def main():
    res, out, classes, *sources = sys.argv[1:]
    wanted = set()
    for d, _, files in (w for src in sources for w in os.walk(src)):
        for f in files:
            if f.endswith('.kt'):
                with open(os.path.join(d, f), encoding='utf-8', errors='replace') as fh:
                    wanted.update(re.findall(r'import kotlinx\.android\.synthetic\.main\.(\w+)(\.view)?\.', fh.read()))
    for layout, view in sorted(wanted):
        ids = layout_ids(res, layout, set())
        package = f'kotlinx.android.synthetic.main.{layout}' + ('.view' if view else '')
        lines = [f'package {package}', '', 'import com.ixvavel.sixninexiu.R', '']
        for vid, cls in sorted(ids.items()):
            if not exists(cls, sources + [classes]):
                continue
            if view:
                lines.append(f'val android.view.View.{vid}: {cls} get() = findViewById<{cls}>(R.id.{vid})!!')
            else:
                lines.append(f'val android.app.Activity.{vid}: {cls} get() = findViewById<{cls}>(R.id.{vid})!!')
                lines.append(f'val androidx.fragment.app.Fragment.{vid}: {cls} get() = requireView().findViewById<{cls}>(R.id.{vid})!!')
                lines.append(f'val android.app.Dialog.{vid}: {cls} get() = findViewById<{cls}>(R.id.{vid})!!')
        target = os.path.join(out, *package.split('.'))
        os.makedirs(target, exist_ok=True)
        with open(os.path.join(target, 'Synthetic.kt'), 'w') as fh:
            fh.write('\n'.join(lines) + '\n')


if __name__ == '__main__':
    main()
