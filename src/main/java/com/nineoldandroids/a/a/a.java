package com.nineoldandroids.a.a;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Animation used as a per-view transform holder: alpha, pivot, rotations, scale and translation
 * are stored here and applied to the view on every draw through applyTransformation.
 */
public final class a extends Animation {
    /**
     * True only when the platform SDK level, parsed from the Build.VERSION.SDK string, is below
     * 11.
     */
    public static final boolean a = Integer.valueOf(Build.VERSION.SDK).intValue() < 11;
    /**
     * Keys are weak, and each proxy reaches its view only through c, so this cache does not keep
     * views alive.
     */
    private static final WeakHashMap<View, a> b;
    private float f;
    private final RectF p;
    private final Camera d;
    private final RectF q;
    private boolean e;
    private float g;
    private float h;
    private float i;
    private float j;
    private float k;
    private float l;
    private float m;
    private final Matrix r;
    private float n;
    private float o;
    private final WeakReference<View> c;

    static {
        b = new WeakHashMap<>();
    }

    private a(View view) {
        this.d = new Camera();
        this.f = 1.0f;
        this.l = 1.0f;
        this.m = 1.0f;
        this.p = new RectF();
        this.q = new RectF();
        this.r = new Matrix();
        // Zero duration with fill-after keeps the last transformation applied indefinitely.
        // Installing this as the view's animation is what makes applyTransformation run.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        this.c = new WeakReference<>(view);
    }

    public static a a(View view) {
        a proxy = b.get(view);
        // A cached proxy is reused only while it is still the view's current animation. If another
        // animation replaced it, a fresh proxy is installed and cached.
        if (proxy == null || proxy != view.getAnimation()) {
            proxy = new a(view);
            b.put(view, proxy);
        }
        return proxy;
    }

    // Builds rotation, scale and translation around the pivot (the view's centre unless a pivot was set)
    private void a(Matrix m, View v) {
        float width = v.getWidth();
        float height = v.getHeight();
        // Pivot is the centre until b or c sets e. After that both stored pivots are used, so
        // setting only X leaves the Y pivot at 0.
        float px = this.e ? this.g : width / 2.0f;
        float py = this.e ? this.h : height / 2.0f;
        float rx = this.i;
        float ry = this.j;
        float rz = this.k;
        if (!(rx == 0.0f && ry == 0.0f && rz == 0.0f)) {
            Camera cam = this.d;
            cam.save();
            cam.rotateX(rx);
            cam.rotateY(ry);
            cam.rotateZ(-rz);
            cam.getMatrix(m);
            cam.restore();
            // Moves the pivot to the origin for the camera rotation and back afterwards, so
            // rotation turns about the pivot.
            m.preTranslate(-px, -py);
            m.postTranslate(px, py);
        }
        float sx = this.l;
        float sy = this.m;
        if (!(sx == 1.0f && sy == 1.0f)) {
            m.postScale(sx, sy);
            // postScale scales about the origin, and this shift keeps the pivot fixed. Example:
            // width 100, pivot 50, scale 2 gives -50/100 * (200 - 100) = -50, so point 50 maps to
            // 100 - 50 = 50.
            m.postTranslate(((-px) / width) * ((sx * width) - width), ((-py) / height) * ((sy * height) - height));
        }
        // Translation is added last so it is neither rotated nor scaled.
        m.postTranslate(this.n, this.o);
    }

    // Transformed bounds of the view in its parent's coordinates
    private void a(RectF output, View v) {
        // Maps the view's own rectangle through the current transform, then offsets it by left/top
        // into parent coordinates.
        output.set(0.0f, 0.0f, v.getWidth(), v.getHeight());
        Matrix m = this.r;
        m.reset();
        a(m, v);
        m.mapRect(output);
        output.offset(v.getLeft(), v.getTop());
        // Keeps left <= right and top <= bottom so union and the outward rounding in p work on an
        // ordered rectangle.
        if (output.right < output.left) {
            float f = output.right;
            output.right = output.left;
            output.left = f;
        }
        if (output.bottom < output.top) {
            float f2 = output.top;
            output.top = output.bottom;
            output.bottom = f2;
        }
    }

    // Remembers the bounds before a property changes
    private void o() {
        // Must run before a property changes. p unions these old bounds with the new ones so both
        // areas are redrawn.
        View v = this.c.get();
        if (v != null) {
            a(this.p, v);
        }
    }

    // Invalidates the union of the old and the new bounds in the parent
    private void p() {
        View v = this.c.get();
        if (v != null && v.getParent() != null) {
            RectF bounds = this.q;
            a(bounds, v);
            bounds.union(this.p);
            ((View) v.getParent()).invalidate((int) Math.floor(bounds.left), (int) Math.floor(bounds.top), (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom));
        }
    }

    public float a() {
        return this.f;
    }

    /**
     * Alpha changes only how the view is drawn, not its bounds, so a plain invalidate is enough.
     */
    public void a(float alpha) {
        if (this.f != alpha) {
            this.f = alpha;
            View v = this.c.get();
            if (v != null) {
                v.invalidate();
            }
        }
    }

    public void a(int value) {
        View view = this.c.get();
        if (view != null) {
            view.scrollTo(value, view.getScrollY());
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        View v = this.c.get();
        if (v != null) {
            // Does nothing once the view has been collected.
            t.setAlpha(this.f);
            a(t.getMatrix(), v);
        }
    }

    public float b() {
        return this.g;
    }

    public void b(float pivotX) {
        // Also runs when the value is equal but no pivot was set yet, since the first call
        // switches from the centre pivot to explicit pivots.
        if (!this.e || this.g != pivotX) {
            o();
            this.e = true;
            this.g = pivotX;
            p();
        }
    }

    public void b(int value) {
        View view = this.c.get();
        if (view != null) {
            view.scrollTo(view.getScrollX(), value);
        }
    }

    public float c() {
        return this.h;
    }

    public void c(float pivotY) {
        if (!this.e || this.h != pivotY) {
            o();
            this.e = true;
            this.h = pivotY;
            p();
        }
    }

    public float d() {
        return this.k;
    }

    public void d(float rotation) {
        // Each setter records the old bounds, stores the value, then invalidates the union. Equal
        // values change nothing.
        if (this.k != rotation) {
            o();
            this.k = rotation;
            p();
        }
    }

    public float e() {
        return this.i;
    }

    public void e(float rotationX) {
        if (this.i != rotationX) {
            o();
            this.i = rotationX;
            p();
        }
    }

    public float f() {
        return this.j;
    }

    public void f(float rotationY) {
        if (this.j != rotationY) {
            o();
            this.j = rotationY;
            p();
        }
    }

    public float g() {
        return this.l;
    }

    public void g(float scaleX) {
        if (this.l != scaleX) {
            o();
            this.l = scaleX;
            p();
        }
    }

    public float h() {
        return this.m;
    }

    public void h(float scaleY) {
        if (this.m != scaleY) {
            o();
            this.m = scaleY;
            p();
        }
    }

    public int i() {
        View view = this.c.get();
        return view == null ? 0 : view.getScrollX();
    }

    public void i(float translationX) {
        if (this.n != translationX) {
            o();
            this.n = translationX;
            p();
        }
    }

    public int j() {
        View view = this.c.get();
        return view == null ? 0 : view.getScrollY();
    }

    public void j(float translationY) {
        if (this.o != translationY) {
            o();
            this.o = translationY;
            p();
        }
    }

    public float k() {
        return this.n;
    }

    /**
     * Stores an absolute X as translation from the layout left. Example: left 40, x 100 gives
     * translationX 60, and m returns 40 + 60.
     */
    public void k(float x) {
        View view = this.c.get();
        if (view != null) {
            i(x - view.getLeft());
        }
    }

    public float l() {
        return this.o;
    }

    public void l(float y) {
        View view = this.c.get();
        if (view != null) {
            j(y - view.getTop());
        }
    }

    public float m() {
        View view = this.c.get();
        return view == null ? 0.0f : view.getLeft() + this.n;
    }

    public float n() {
        View view = this.c.get();
        return view == null ? 0.0f : view.getTop() + this.o;
    }
}
