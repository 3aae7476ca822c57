/*
 * Response whose data is a list of Comment; getComments parses into it.
 */
package com.privevia.lovesleep.pojo;

import com.privevia.base.net.BaseResult;

import java.util.List;

public class CommentListResult extends BaseResult<List<Comment>> {
}
