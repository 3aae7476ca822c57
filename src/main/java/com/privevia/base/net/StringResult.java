/*
 * Result envelope whose data field holds a plain string.
 */
package com.privevia.base.net;

public class StringResult extends BaseResult<String> {
}
