/*
 * Pairs a Dishes entity with one DishesPicture in a serializable bean. Both fields start null, and
 * the accessors store and return the references unchanged, with no checks.
 */
package com.rallavia.platform.domain.store.wrap;

import com.rallavia.platform.domain.store.entity.Dishes;
import com.rallavia.platform.domain.store.entity.DishesPicture;

import java.io.Serializable;

public class DishesPictureWrap implements Serializable {
    private Dishes dishes;
    private DishesPicture dishesPicture;

    public Dishes getDishes() {
        return dishes;
    }

    public void setDishes(Dishes dishes) {
        this.dishes = dishes;
    }

    public DishesPicture getDishesPicture() {
        return dishesPicture;
    }

    public void setDishesPicture(DishesPicture dishesPicture) {
        this.dishesPicture = dishesPicture;
    }
}
