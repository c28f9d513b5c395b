/*
 * Holds two localized error strings, which its ButterKnife binder fills in.
 */
package com.sollaro.kt56yunchang.app;

import butterknife.BindString;

import com.sollaro.kt56yunchang.R;

public class BasePresenter {
    @BindString(R.string.parser_failed)
    String errorParserString;
    @BindString(R.string.http_exception_error)
    String errorNetConnectString;
}
