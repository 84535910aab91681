package com.rallavia.platform.domain.order.wrap;

import java.io.Serializable;

public class TableNumWrap implements Serializable {
	private static final long serialVersionUID = 1L;
}
