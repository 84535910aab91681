package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.StoreAura;
import com.rallavia.platform.facade.BaseService;

public interface StoreAuraService extends BaseService<StoreAura> {
}
