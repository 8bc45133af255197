/*
 * Reply to CalendarApi.sendOrder; it adds no fields to BaseResponse.
 */
package com.talrafen.estore.calendar.model.order;

import com.talrafen.estore.common.utils.BaseResponse;

public class OrderResponse extends BaseResponse {
}
