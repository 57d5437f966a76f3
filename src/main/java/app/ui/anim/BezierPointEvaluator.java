/*
 * Animates a PointF along a cubic Bézier curve from start to end, bending toward the two control
 * points fixed at construction; each evaluate call returns a new point.
 */
package app.ui.anim;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

//超过两个点的贝兹斯曲线，（第一个点和最后一个点为起点和终点）
public class BezierPointEvaluator implements TypeEvaluator<PointF> {
    private PointF controlPoint1, controlPoint2;

    public BezierPointEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    /**
     * @param time  当前动画执行的时间
     * @param start 开始点对应的值
     * @param end   结束点对应的值
     */
    @Override
    public PointF evaluate(float time, PointF start, PointF end) {
        // The four weights are the cubic Bernstein terms and sum to 1: at time 0.5 they are 0.125,
        // 0.375, 0.375 and 0.125, while time 0 returns start and time 1 returns end.
        float timeLeft = 1.0f - time;
        PointF point = new PointF();//结果数据点
        //各个点的系数
        float startFactor = timeLeft * timeLeft * timeLeft;
        float controlFactor1 = 3 * timeLeft * timeLeft * time;
        float controlFactor2 = 3 * timeLeft * time * time;
        float endFactor = time * time * time;

        point.x = startFactor * start.x + controlFactor1 * controlPoint1.x + controlFactor2 * controlPoint2.x + endFactor * end.x;
        point.y = startFactor * start.y + controlFactor1 * controlPoint1.y + controlFactor2 * controlPoint2.y + endFactor * end.y;

        return point;
    }
}
