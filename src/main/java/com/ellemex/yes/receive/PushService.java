/*
 * Extends JCommonService without overriding anything, so it keeps that service's behavior
 * unchanged.
 */
package com.ellemex.yes.receive;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
