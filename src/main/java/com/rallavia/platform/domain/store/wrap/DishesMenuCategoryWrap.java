/*
 * Pairs one DishesMenuCategory with a list of DishesMenuDishes in a serializable bean, so the
 * category and its list travel as one value.
 */
package com.rallavia.platform.domain.store.wrap;

import com.rallavia.platform.domain.store.entity.DishesMenuCategory;
import com.rallavia.platform.domain.store.entity.DishesMenuDishes;

import java.io.Serializable;
import java.util.List;

public class DishesMenuCategoryWrap  implements Serializable{

    private DishesMenuCategory dishesMenuCategory;

    /**
     * Kept by reference: the getter returns the same list the setter received, and it stays null
     * until set.
     */
    private List<DishesMenuDishes> dishesMenuDishes;

    public List<DishesMenuDishes> getDishesMenuDishes() {
        return dishesMenuDishes;
    }

    public void setDishesMenuDishes(List<DishesMenuDishes> dishesMenuDishes) {
        this.dishesMenuDishes = dishesMenuDishes;
    }

    public DishesMenuCategory getDishesMenuCategory() {
        return dishesMenuCategory;
    }

    public void setDishesMenuCategory(DishesMenuCategory dishesMenuCategory) {
        this.dishesMenuCategory = dishesMenuCategory;
    }
}
