#!/usr/bin/env python3
"""Remakes left-out.txt: the files of src/main/java that do not compile yet, each with its first error.

It compiles everything (mvn compile), leaves out the files with errors, and repeats until what is
left compiles; a file that uses a left-out file is left out in the next round. Run it after each
change: a file comes in as soon as it compiles.

  python3 scripts/leftout.py [--out FILE] [--build-dir DIR] [--log DIR] [--from FILE]

--build-dir keeps its work apart from target/, so that it can run beside a build; --log writes each
round's full error list (errors-roundN.txt) there. --from starts from a list's files left out, for a
quick check after a small change; the list it writes then may keep out files that now compile.
"""
import argparse, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ERROR = re.compile(r'^\[(?:\x1b\[[0-9;]*m)?ERROR(?:\x1b\[[0-9;]*m)?\] (/\S+?\.(?:java|kt)):? ?[\[(](\d+), ?(\d+)[\])] (.*)$')


def compile_once(build_dir, left_out):
    cmd = ['mvn', '-B', 'compile', f'-Dbuild.dir={build_dir}', f'-Dleft.out={left_out}']
    run = subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True)
    lines = run.stdout.splitlines()
    errors = {}
    for i, line in enumerate(lines):
        m = ERROR.match(line)
        if not m:
            continue
        path, row, col, text = m.groups()
        # javac puts the symbol on the lines that follow
        for follow in lines[i + 1:i + 3]:
            f = re.sub(r'^\[(?:\x1b\[[0-9;]*m)?ERROR(?:\x1b\[[0-9;]*m)?\]', '', follow).strip()
            if not f.startswith(('symbol:', 'location:')):
                break
            text += '; ' + f
        errs = errors.setdefault(path, [])
        if f'{row}:{col} {text}' not in errs:
            errs.append(f'{row}:{col} {text}')
    return run.returncode, errors, run.stdout


def main():
    ap = argparse.ArgumentParser(description=__doc__, formatter_class=argparse.RawDescriptionHelpFormatter)
    ap.add_argument('--out', default=os.path.join(ROOT, 'left-out.txt'))
    ap.add_argument('--build-dir', default=os.path.join(ROOT, 'target', 'leftout'))
    ap.add_argument('--log')
    ap.add_argument('--from', dest='start')
    args = ap.parse_args()
    included = os.path.join(args.build_dir, 'src-included') + os.sep
    left = {}
    if args.start:
        with open(args.start) as f:
            left = dict(l.rstrip('\n').split(': ', 1) for l in f if ': ' in l)
        left = {p: r for p, r in left.items() if os.path.exists(os.path.join(ROOT, p))}
    work_list = os.path.join(args.build_dir, 'left-out.work.txt')
    os.makedirs(args.build_dir, exist_ok=True)
    for n in range(1, 200):
        with open(work_list, 'w') as f:
            f.writelines(f'{p}: {r}\n' for p, r in sorted(left.items()))
        code, errors, out = compile_once(args.build_dir, work_list)
        if args.log:
            os.makedirs(args.log, exist_ok=True)
            with open(os.path.join(args.log, f'errors-round{n}.txt'), 'w') as f:
                for path, errs in sorted(errors.items()):
                    rel = 'src/main/java/' + path[len(included):] if path.startswith(included) else path
                    f.writelines(f'{rel}:{e}\n' for e in errs)
        if code == 0:
            break
        if not errors:
            sys.stdout.write(out[-6000:])
            sys.exit('leftout: the build failed with no file to leave out')
        new = 0
        for path, errs in errors.items():
            if not path.startswith(included):
                sys.exit(f'leftout: error outside src/main/java: {path}: {errs[0]}')
            rel = 'src/main/java/' + path[len(included):]
            if rel not in left:
                left[rel] = errs[0].replace('\n', ' ')
                new += 1
        print(f'round {n}: {new} more left out, {len(left)} in all', flush=True)
    with open(args.out, 'w') as f:
        f.writelines(f'{p}: {r}\n' for p, r in sorted(left.items()))
    total = sum(len(fs) for d, _, fs in os.walk(os.path.join(ROOT, 'src/main/java')))
    print(f'left out: {len(left)} of {total} files; {total - len(left)} in the build')


if __name__ == '__main__':
    main()
