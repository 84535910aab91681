/*
 * Pairs a single DishesMenuDishes with a single DishesMenuCategory in one serializable object, the
 * one-to-one form beside the list-based category wrapper.
 */
package com.rallavia.platform.domain.store.wrap;

import com.rallavia.platform.domain.store.entity.DishesMenuCategory;
import com.rallavia.platform.domain.store.entity.DishesMenuDishes;

import java.io.Serializable;

public class DishesMenuDishesCategoryWrap implements Serializable{
    /**
     * Both fields start null, and the setters accept any value, null included, without checks.
     */
    private DishesMenuDishes dishesMenuDishes;
    private DishesMenuCategory dishesMenuCategory;

    public DishesMenuDishes getDishesMenuDishes() {
        return dishesMenuDishes;
    }

    public void setDishesMenuDishes(DishesMenuDishes dishesMenuDishes) {
        this.dishesMenuDishes = dishesMenuDishes;
    }

    public DishesMenuCategory getDishesMenuCategory() {
        return dishesMenuCategory;
    }

    public void setDishesMenuCategory(DishesMenuCategory dishesMenuCategory) {
        this.dishesMenuCategory = dishesMenuCategory;
    }
}
