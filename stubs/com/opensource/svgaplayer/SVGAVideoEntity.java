// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, served only by JitPack):
// one decoded .svga animation: canvas size, fps, frame count, its images and, for each sprite,
// the per-frame alpha / layout / transform. Reads the 2.x format (deflated protobuf MovieEntity,
// or a zip holding movie.binary) and the 1.x zip (movie.spec JSON + <key>.png images).
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Only image sprites are kept here, while the library's format also carries vector shapes, clip
 * paths, matte keys and audio, which this stub skips while decoding and so never draws or plays.
 */
public class SVGAVideoEntity {

    /** One sprite frame: alpha, layout rect (x, y, w, h) and affine transform (a, b, c, d, tx, ty). */
    static final class Frame {
        float alpha;
        float x, y, width, height;
        float a = 1, b, c, d = 1, tx, ty;
    }

    static final class Sprite {
        String imageKey;
        final List<Frame> frames = new ArrayList<>();
    }

    float videoWidth;
    float videoHeight;
    int fps = 20;
    int frames;
    final Map<String, byte[]> imageData = new HashMap<>();
    final Map<String, Bitmap> images = new HashMap<>();
    final List<Sprite> sprites = new ArrayList<>();

    SVGAVideoEntity() {
    }

    /** The animation's canvas: 0, 0, its width and height. */
    public com.opensource.svgaplayer.utils.SVGARect getVideoSize() {
        return new com.opensource.svgaplayer.utils.SVGARect(0, 0, videoWidth, videoHeight);
    }

    /** Frees the animation's images, as the library does once the animation is no longer used. */
    public void clear() {
        images.clear();
        imageData.clear();
    }

    Bitmap image(String key) {
        Bitmap bitmap = images.get(key);
        if (bitmap == null && imageData.containsKey(key)) {
            byte[] data = imageData.get(key);
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) images.put(key, bitmap);
        }
        return bitmap;
    }

    // ---- decoding ----

    static SVGAVideoEntity decode(byte[] bytes) throws IOException {
        if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K' && bytes[2] == 3 && bytes[3] == 4) {
            return decodeZip(bytes);
        }
        return decodeMovie(inflate(bytes));
    }

    private static byte[] inflate(byte[] bytes) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream(bytes.length * 2);
        byte[] buf = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(buf, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            throw new IOException("not an svga file", e);
        } finally {
            inflater.end();
        }
        if (!inflater.finished() && out.size() == 0) throw new IOException("not an svga file");
        return out.toByteArray();
    }

    private static SVGAVideoEntity decodeZip(byte[] bytes) throws IOException {
        Map<String, byte[]> files = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory() || entry.getName().contains("..")) continue;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = zip.read(buf)) > 0) out.write(buf, 0, n);
                files.put(entry.getName(), out.toByteArray());
            }
        }
        if (files.containsKey("movie.binary")) return decodeMovie(files.get("movie.binary"));
        byte[] spec = files.get("movie.spec");
        if (spec == null) throw new IOException("svga zip without movie.binary or movie.spec");
        SVGAVideoEntity entity = decodeSpec(new String(spec, StandardCharsets.UTF_8));
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            String name = f.getKey();
            if (name.endsWith(".png")) entity.imageData.put(name.substring(0, name.length() - 4), f.getValue());
        }
        return entity;
    }

    private static SVGAVideoEntity decodeSpec(String json) throws IOException {
        try {
            JSONObject root = new JSONObject(json);
            SVGAVideoEntity entity = new SVGAVideoEntity();
            JSONObject movie = root.optJSONObject("movie");
            if (movie != null) {
                JSONObject viewBox = movie.optJSONObject("viewBox");
                if (viewBox != null) {
                    entity.videoWidth = (float) viewBox.optDouble("width", 0);
                    entity.videoHeight = (float) viewBox.optDouble("height", 0);
                }
                entity.fps = movie.optInt("fps", 20);
                entity.frames = movie.optInt("frames", 0);
            }
            JSONArray sprites = root.optJSONArray("sprites");
            for (int i = 0; sprites != null && i < sprites.length(); i++) {
                JSONObject s = sprites.getJSONObject(i);
                Sprite sprite = new Sprite();
                sprite.imageKey = s.optString("imageKey");
                JSONArray frames = s.optJSONArray("frames");
                for (int j = 0; frames != null && j < frames.length(); j++) {
                    JSONObject f = frames.getJSONObject(j);
                    Frame frame = new Frame();
                    frame.alpha = (float) f.optDouble("alpha", 0);
                    JSONObject l = f.optJSONObject("layout");
                    if (l != null) {
                        frame.x = (float) l.optDouble("x", 0);
                        frame.y = (float) l.optDouble("y", 0);
                        frame.width = (float) l.optDouble("width", 0);
                        frame.height = (float) l.optDouble("height", 0);
                    }
                    JSONObject t = f.optJSONObject("transform");
                    if (t != null) {
                        frame.a = (float) t.optDouble("a", 1);
                        frame.b = (float) t.optDouble("b", 0);
                        frame.c = (float) t.optDouble("c", 0);
                        frame.d = (float) t.optDouble("d", 1);
                        frame.tx = (float) t.optDouble("tx", 0);
                        frame.ty = (float) t.optDouble("ty", 0);
                    }
                    sprite.frames.add(frame);
                }
                entity.sprites.add(sprite);
            }
            return entity;
        } catch (org.json.JSONException e) {
            throw new IOException("bad movie.spec", e);
        }
    }

    /** MovieEntity: 1 version, 2 params, 3 images (map string -> bytes), 4 sprites. */
    private static SVGAVideoEntity decodeMovie(byte[] data) throws IOException {
        SVGAVideoEntity entity = new SVGAVideoEntity();
        Proto p = new Proto(data, 0, data.length);
        while (p.more()) {
            int tag = p.varint32();
            int field = tag >>> 3;
            if (field == 2 && (tag & 7) == 2) {
                Proto params = p.sub();
                while (params.more()) {
                    int t = params.varint32();
                    switch (t >>> 3) {
                        case 1: entity.videoWidth = params.float32(); break;
                        case 2: entity.videoHeight = params.float32(); break;
                        case 3: entity.fps = params.varint32(); break;
                        case 4: entity.frames = params.varint32(); break;
                        default: params.skip(t);
                    }
                }
            } else if (field == 3 && (tag & 7) == 2) {
                Proto e = p.sub();
                String key = null;
                byte[] value = null;
                while (e.more()) {
                    int t = e.varint32();
                    if ((t >>> 3) == 1) key = e.string();
                    else if ((t >>> 3) == 2) value = e.bytes();
                    else e.skip(t);
                }
                if (key != null && value != null) entity.imageData.put(key, value);
            } else if (field == 4 && (tag & 7) == 2) {
                entity.sprites.add(decodeSprite(p.sub()));
            } else {
                p.skip(tag);
            }
        }
        if (entity.frames <= 0 && entity.sprites.isEmpty()) throw new IOException("svga movie has no frames");
        return entity;
    }

    /** SpriteEntity: 1 imageKey, 2 frames. FrameEntity: 1 alpha, 2 layout, 3 transform. */
    private static Sprite decodeSprite(Proto p) throws IOException {
        Sprite sprite = new Sprite();
        while (p.more()) {
            int tag = p.varint32();
            int field = tag >>> 3;
            if (field == 1) {
                sprite.imageKey = p.string();
            } else if (field == 2 && (tag & 7) == 2) {
                Proto f = p.sub();
                Frame frame = new Frame();
                while (f.more()) {
                    int t = f.varint32();
                    int ff = t >>> 3;
                    if (ff == 1) {
                        frame.alpha = f.float32();
                    } else if (ff == 2 && (t & 7) == 2) {
                        Proto l = f.sub();
                        while (l.more()) {
                            int lt = l.varint32();
                            switch (lt >>> 3) {
                                case 1: frame.x = l.float32(); break;
                                case 2: frame.y = l.float32(); break;
                                case 3: frame.width = l.float32(); break;
                                case 4: frame.height = l.float32(); break;
                                default: l.skip(lt);
                            }
                        }
                    } else if (ff == 3 && (t & 7) == 2) {
                        Proto m = f.sub();
                        frame.a = 0;
                        frame.d = 0;
                        while (m.more()) {
                            int mt = m.varint32();
                            switch (mt >>> 3) {
                                case 1: frame.a = m.float32(); break;
                                case 2: frame.b = m.float32(); break;
                                case 3: frame.c = m.float32(); break;
                                case 4: frame.d = m.float32(); break;
                                case 5: frame.tx = m.float32(); break;
                                case 6: frame.ty = m.float32(); break;
                                default: m.skip(mt);
                            }
                        }
                    } else {
                        f.skip(t);
                    }
                }
                sprite.frames.add(frame);
            } else {
                p.skip(tag);
            }
        }
        return sprite;
    }

    /** A small protobuf wire-format reader over a byte range. */
    private static final class Proto {
        private final byte[] buf;
        private int pos;
        private final int end;

        Proto(byte[] buf, int start, int end) {
            this.buf = buf;
            this.pos = start;
            this.end = end;
        }

        boolean more() {
            return pos < end;
        }

        long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) throw new IOException("truncated svga movie");
                byte b = buf[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) return result;
            }
            throw new IOException("bad varint in svga movie");
        }

        int varint32() throws IOException {
            return (int) varint();
        }

        float float32() throws IOException {
            if (pos + 4 > end) throw new IOException("truncated svga movie");
            int bits = (buf[pos] & 0xff) | (buf[pos + 1] & 0xff) << 8 | (buf[pos + 2] & 0xff) << 16 | (buf[pos + 3] & 0xff) << 24;
            pos += 4;
            return Float.intBitsToFloat(bits);
        }

        Proto sub() throws IOException {
            int len = varint32();
            if (len < 0 || pos + len > end) throw new IOException("truncated svga movie");
            Proto p = new Proto(buf, pos, pos + len);
            pos += len;
            return p;
        }

        byte[] bytes() throws IOException {
            Proto p = sub();
            byte[] out = new byte[p.end - p.pos];
            System.arraycopy(buf, p.pos, out, 0, out.length);
            return out;
        }

        String string() throws IOException {
            return new String(bytes(), StandardCharsets.UTF_8);
        }

        void skip(int tag) throws IOException {
            switch (tag & 7) {
                case 0: varint(); break;
                case 1: pos += 8; break;
                case 2: sub(); break;
                case 5: pos += 4; break;
                default: throw new IOException("bad wire type in svga movie");
            }
            if (pos > end) throw new IOException("truncated svga movie");
        }
    }
}
