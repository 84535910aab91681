/*
 * Exposes only the generic BaseService operations, typed to Suggestion, and adds no methods of its
 * own.
 */
package com.rallavia.platform.facade.configure;

import com.rallavia.platform.domain.configure.entity.Suggestion;
import com.rallavia.platform.facade.BaseService;

public interface SuggestionService extends BaseService<Suggestion> {
}
