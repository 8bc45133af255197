/*
 * Reply to sendCallbackMessage; it adds nothing to BaseResponse.
 */
package com.talrafen.estore.callback.rest;

import com.talrafen.estore.common.utils.BaseResponse;

public class CallbackMessageResponse extends BaseResponse {
}
