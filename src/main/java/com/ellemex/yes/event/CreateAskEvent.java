package com.ellemex.yes.event;

/**
 * 建立ask
 */

public class CreateAskEvent {
}
