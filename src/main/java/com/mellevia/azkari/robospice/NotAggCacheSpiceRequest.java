package com.mellevia.azkari.robospice;

import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.SpiceRequest;

/**
 * Cached request whose equals method changes the other request's aggregatable flag before
 * comparing. It sets that flag to the opposite of this request's own flag, then delegates to
 * CachedSpiceRequest.equals.
 */
public class NotAggCacheSpiceRequest extends CachedSpiceRequest {


    public NotAggCacheSpiceRequest(SpiceRequest spiceRequest, Object requestCacheKey, long cacheExpiryDuration) {
        super(spiceRequest, requestCacheKey, cacheExpiryDuration);
    }

    @Override
    public boolean equals(Object obj) {
        if(isAggregatable()){
            ((CachedSpiceRequest)obj).setAggregatable(false);
        }
        else
        {
            ((CachedSpiceRequest)obj).setAggregatable(true);

        }
        return super.equals(obj);
    }
}
