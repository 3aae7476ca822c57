/*
 * Response whose data is a list of SoundGroup; getSound parses into it.
 */
package com.privevia.lovesleep.pojo;

import com.privevia.base.net.BaseResult;

import java.util.List;

public class SoundGroupListResult extends BaseResult<List<SoundGroup>> {
}
