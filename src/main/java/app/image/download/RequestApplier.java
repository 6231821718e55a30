package app.image.download;

import a.c.a.h;
import a.c.a.m.u.k;
import a.c.a.q.e_2;

import android.annotation.SuppressLint;

public class RequestApplier extends BaseImageRequest{
    public h target;
    public RequestApplier(){

    }

    @SuppressLint("CheckResult")
    public final <R> void apply(h<R> target,RequestOptions options){
        this.target = target;

        e_2 baseOptions;
        {
            if(options.useCache){
                if(e_2.A == null){
                    e_2 requestOptions = new e_2().p(true);
                    requestOptions.b();
                    e_2.A = requestOptions;
                }
                baseOptions = e_2.A;
            }else {
                if(e_2.B == null){
                    e_2 requestOptions = new e_2().p(false);
                    requestOptions.b();
                    e_2.B = requestOptions;
                }
                baseOptions = e_2.B;
            }
        }
        if(options.placeholderRes != -1){
            baseOptions = (e_2) baseOptions.j(options.placeholderRes);
        }
        if(options.errorRes != -1){
            baseOptions = (e_2) baseOptions.f(options.errorRes);
        }
        baseOptions = (e_2) baseOptions.e(k.c); //磁盘缓存策略

        if(options.sizeMultiplier != 1f){
            if(target == null) throw new NullPointerException("target is null");
            float e = options.sizeMultiplier;
            if (e < 0f || e > 1f) {
                throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
            }
            target.I = e;
        }
        if(options.size.x != 0 && options.size.y != 0){
            baseOptions = (e_2) baseOptions.i(options.size.x,options.size.y);
        }
        {
            target.a(baseOptions);
        }
    }


}
